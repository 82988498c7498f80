/*
 * Handles the reply to an order query for NewsCenterActivity, after the base PayMessageHandler has
 * seen the message. For what 0, the reply's Hashtable is checked for error text: text containing a
 * fixed marker starts the activity's session-timeout flow, and any other text is shown in an
 * alert. With no error text, the order fields are copied into a Bundle and ChargeItemInfoAc is
 * opened for a result. What 4 shows a fixed busy-network alert, and what 10 calls setNetWork with
 * false.
 */
package com.melnorel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.melnorel.activity.serviceapp.ChargeItemInfoAc;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class ChargeOrderHandler extends PayMessageHandler
{

    /**
     * Activity whose dialogs, session flow and startActivityForResult this handler drives; it is
     * set once in the constructor.
     */
    final NewsCenterActivity newsCenterActivity;

    private ChargeOrderHandler(NewsCenterActivity newscenteractivity)
    {
        super();
        newsCenterActivity = newscenteractivity;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    ChargeOrderHandler(NewsCenterActivity newscenteractivity, byte byte0)
    {
        this(newscenteractivity);
    }

    public final void handleMessage(Message message)
    {
        // The base handler runs first for every message, before any of the what-code checks below.
        super.handleMessage(message);
        // The payload is read as a Hashtable keyed by slash paths such as BODY/ORDNO, and each
        // value is cast to String as it is read.
        Hashtable hashtable = (Hashtable)message.obj;
        if (message.what == 0)
        {
            Object obj = null;
            if (hashtable.get("BODY/ERRORINFO") != null)
            {
                obj = (String)hashtable.get("BODY/ERRORINFO");
            }
            // An empty error string counts as no error, so a reply whose ERRORINFO is "" still
            // goes on to open the detail screen.
            if (obj != null && !"".equals(obj))
            {
                // A match on this fixed substring anywhere in the error text sends the user to the
                // session-timeout flow instead of showing an alert.
                if (((String) (obj)).indexOf("\u91CD\u65B0\u767B\u5F55") >= 0)
                {
                    newsCenterActivity.doSessionOutTime(newsCenterActivity);
                    return;
                } else
                {
                    DialogUtil.showAlert(newsCenterActivity, "\u6E29\u99A8\u63D0\u793A", ((String) (obj)));
                    return;
                }
            } else
            {
                Bundle bundle = new Bundle();
                bundle.putString("ordno", (String)hashtable.get("BODY/ORDNO"));
                bundle.putString("payphonnum", (String)hashtable.get("BODY/TRNMBLNO"));
                bundle.putString("paycharge", (String)hashtable.get("BODY/TXNAMT"));
                // The start date and time come from TRNDT/TRNTM when TRNDT is non-empty, but the
                // RCVDT block below runs afterwards and overwrites both keys when RCVDT is also
                // non-empty; for example, with both present the bundle ends up with the
                // RCVDT/RCVTM pair.
                if (hashtable.get("BODY/TRNDT") != null && ((String)hashtable.get("BODY/TRNDT")).length() > 0)
                {
                    bundle.putString("startdata", (String)hashtable.get("BODY/TRNDT"));
                    bundle.putString("starttime", (String)hashtable.get("BODY/TRNTM"));
                }
                if (hashtable.get("BODY/RCVDT") != null && ((String)hashtable.get("BODY/RCVDT")).length() > 0)
                {
                    System.out.println((new StringBuilder("#########@@@@@@@@@@||")).append(hashtable.get("BODY/RCVDT")).toString());
                    bundle.putString("startdata", (String)hashtable.get("BODY/RCVDT"));
                    bundle.putString("starttime", (String)hashtable.get("BODY/RCVTM"));
                }
                // The raw TRNDT, RCVDT and RCVTM values are also passed under their own keys, so
                // the next screen gets both pairs whichever one filled startdata.
                bundle.putString("trndt", (String)hashtable.get("BODY/TRNDT"));
                bundle.putString("failturedata", (String)hashtable.get("BODY/ORDEXPDT"));
                bundle.putString("failtureTime", (String)hashtable.get("BODY/ORDEXPTM"));
                bundle.putString("paywhy", (String)hashtable.get("BODY/RMK"));
                bundle.putString("pswcnt", (String)hashtable.get("BODY/PSWCNT"));
                bundle.putString("rcvdt", (String)hashtable.get("BODY/RCVDT"));
                bundle.putString("rcvtm", (String)hashtable.get("BODY/RCVTM"));
                bundle.putString("ordstsnm", (String)hashtable.get("BODY/ORDSTSNM"));
                bundle.putString("ordsts", (String)hashtable.get("BODY/ORDSTS"));
                bundle.putString("trctyp", (String)hashtable.get("BODY/TRCTYP"));
                Intent intent = new Intent(newsCenterActivity, ChargeItemInfoAc.class);
                intent.putExtras(bundle);
                // The detail screen is opened for a result with request code 8, the same code
                // FkChargeOrderHandler uses.
                newsCenterActivity.startActivityForResult(intent, 8);
                return;
            }
        }
        // This is reached only when what is not 0, because every branch of the 0 case returns; any
        // what other than 0, 4 or 10 gets nothing beyond the base handler.
        if (message.what == 4)
        {
            DialogUtil.showAlert(newsCenterActivity, "\u6E29\u99A8\u63D0\u793A", "\u7F51\u7EDC\u5FD9\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5...");
            return;
        }
        if (message.what == 10)
        {
            newsCenterActivity.setNetWork(newsCenterActivity, false);
        }
    }
}
