/*
 * Handles the bonus detail reply for ElectronicAc and opens ElectronicDetailAc with the results. A
 * verification code or an error text is handled the same way as in the other pay handlers:
 * CLI99990 shows the verification dialog, and an error text leads to the session-timeout flow or
 * an alert. On success it adds the detail fields to electronic.extras. That Bundle is created by
 * BonusItemClickListener when a row is tapped. Message code 4 shows a fixed alert.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayUtil;

import java.util.Hashtable;

final class BonusDetailHandler extends PayMessageHandler {

    final ElectronicAc electronic;

    private BonusDetailHandler(ElectronicAc electronic1)
    {
        super();
        electronic = electronic1;
    }

    BonusDetailHandler(ElectronicAc electronic1, byte byte0)
    {
        this(electronic1);
    }

    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        Hashtable hashtable = (Hashtable)message.obj;
        if(message.what == 0)
        {
            if("CLI99990".equals((String)hashtable.get("HEAD/RSPCD")))
            {
                electronic.showDialogVerification(electronic);
            } else
            {
                String s = (String)hashtable.get("BODY/ERRORINFO");
                if(s != null && !"".equals(s))
                {
                    if(s.indexOf("\u91CD\u65B0\u767B\u5F55") >= 0)
                        electronic.doSessionOutTime(electronic);
                    else
                        DialogUtil.showAlert(electronic, "\u6E29\u99A8\u63D0\u793A", s);
                } else
                {
                    // Each value is copied as is, so a field missing from the reply is stored as
                    // null in the Bundle.
                    String s1 = (String)hashtable.get("BODY/BONAMT");
                    String s2 = (String)hashtable.get("BODY/BONSTS");
                    String s3 = (String)hashtable.get("BODY/EXPDT");
                    String s4 = (String)hashtable.get("BODY/EFFDAY");
                    String s5 = (String)hashtable.get("BODY/CURACBAL");
                    // Merchant names under BODY/REC/MERCCNM are fetched as a String[] through
                    // PayUtil.ensureStringArrays and passed on as the merccnm extra.
                    String as[] = (String[])PayUtil.ensureStringArrays(hashtable, new String[] {
                        "BODY/REC/MERCCNM"
                    }).get("BODY/REC/MERCCNM");
                    Intent intent = new Intent();
                    // These keys are added to the Bundle that already holds bonid, bonnm, bonrat
                    // and ratamt from the tapped row, so the detail screen gets both sets.
                    // lastMark and lastAmount are read from the activity's current state.
                    electronic.extras.putString("bonamt", s1);
                    electronic.extras.putString("bonsts", s2);
                    electronic.extras.putString("expdt", s3);
                    electronic.extras.putString("effday", s4);
                    electronic.extras.putString("merclst", electronic.lastMark);
                    electronic.extras.putString("curacbal", s5);
                    electronic.extras.putString("ctrlrule", electronic.lastAmount);
                    electronic.extras.putStringArray("merccnm", as);
                    intent.putExtras(electronic.extras);
                    intent.setClass(electronic, ElectronicDetailAc.class);
                    electronic.startActivity(intent);
                }
            }
        } else
        if(message.what == 4)
            DialogUtil.showAlert(electronic, "\u6E29\u99A8\u63D0\u793A", "\u7F51\u7EDC\u5FD9\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5...");
    }
}
