/*
 * Handles the balance query reply for ElectronicAc and copies the returned balances into the
 * activity's config and text views. For message.what 0 the message object is read as a Hashtable
 * of path-keyed strings, and the reply goes down one of three paths: the verification dialog, an
 * error message, or a balance update. For message.what 4 it shows a fixed alert. Other message
 * codes only get the base PayMessageHandler handling.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class BalanceQueryHandler extends PayMessageHandler {

    final ElectronicAc electronic;

    private BalanceQueryHandler(ElectronicAc electronic1)
    {
        super();
        electronic = electronic1;
    }

    BalanceQueryHandler(ElectronicAc electronic1, byte byte0)
    {
        this(electronic1);
    }

    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        Hashtable hashtable = (Hashtable)message.obj;
        if(message.what == 0)
        {
            // A response code of CLI99990 in HEAD/RSPCD is checked before any body field, so that
            // reply always opens the verification dialog and no balances are read.
            if("CLI99990".equals((String)hashtable.get("HEAD/RSPCD")))
            {
                electronic.showDialogVerification(electronic);
            } else
            {
                // Any non-empty BODY/ERRORINFO counts as a failure. If the text contains a fixed
                // marker phrase, the session-timeout flow runs; otherwise the text is shown as is
                // in an alert.
                String s = (String)hashtable.get("BODY/ERRORINFO");
                if(s != null && !"".equals(s))
                {
                    if(s.indexOf("\u91CD\u65B0\u767B\u5F55") >= 0)
                        electronic.doSessionOutTime(electronic);
                    else
                        DialogUtil.showAlert(electronic, "\u6E29\u99A8\u63D0\u793A", s);
                } else
                {
                    // Fields missing from the reply are null and are skipped below, so config
                    // keeps its earlier value for each of them. The drawable-frozen balance is the
                    // exception: it falls back to "0".
                    String s1 = (String)hashtable.get("BODY/AVLTOTBAL");
                    String s2 = (String)hashtable.get("BODY/DRWTOTBAL");
                    String s3 = (String)hashtable.get("BODY/UDRWTOTBAL");
                    String s4 = (String)hashtable.get("BODY/AVLREDBAL");
                    String subactbal = (String) hashtable.get("BODY/SUBACTBAL");
                    String s5 = (String)hashtable.get("BODY/DRWFRZBAL");
                    String s6 = (String)hashtable.get("BODY/STLBAL");
                    if(s5 == null)
                        s5 = "0";
                    // The limit view shows the raw drawable total, while limitText on the last
                    // line shows config.getBalanceText(). That text is built after all the setters
                    // have run.
                    electronic.limitBalanceText.setText(s2);
                    if(s5 != null)
                        electronic.config.setDrawFrozenBalance(s5);
                    if(s1 != null)
                        electronic.config.setAvailableTotalBalance(s1);
                    if(s2 != null)
                        electronic.config.setDrawableTotalBalance(s2);
                    if(s3 != null)
                        electronic.config.setUndrawableTotalBalance(s3);
                    if(s4 != null)
                        electronic.config.setAvailableRedBalance(s4);
                    if(subactbal != null)
                        electronic.config.setSubAccountBalance(subactbal);
                    if(s6 != null)
                        electronic.config.setSettleBalance(s6);
                    electronic.limitText.setText(electronic.config.getBalanceText());
                }
            }
        } else
        if(message.what == 4)
            DialogUtil.showAlert(electronic, "\u6E29\u99A8\u63D0\u793A", "\u7F51\u7EDC\u5FD9\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5...");
    }
}
