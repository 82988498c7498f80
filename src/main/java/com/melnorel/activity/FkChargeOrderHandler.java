/*
 * Handles the reply to a second kind of order query for NewsCenterActivity, with the same
 * what-code handling as ChargeOrderHandler but a smaller set of fields. A what-0 reply whose
 * HEAD/RSPCD equals CLI99990 opens the activity's verification dialog before any error check.
 * Otherwise, error text leads to the session-timeout flow or an alert. A reply with no error text
 * fills a Bundle and opens ChargeItemInfofkAc with request code 8.
 */
package com.melnorel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.melnorel.activity.serviceapp.ChargeItemInfofkAc;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class FkChargeOrderHandler extends PayMessageHandler
{

    final NewsCenterActivity newsCenterActivity;

    private FkChargeOrderHandler(NewsCenterActivity newscenteractivity)
    {
        super();
        newsCenterActivity = newscenteractivity;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    FkChargeOrderHandler(NewsCenterActivity newscenteractivity, byte byte0)
    {
        this(newscenteractivity);
    }

    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        Hashtable hashtable = (Hashtable)message.obj;
        if (message.what == 0)
        {
            // The response-code check comes first, so a verification reply never reaches the error
            // or success paths, even if it also carries ERRORINFO.
            boolean flag = "CLI99990".equals(hashtable.get("HEAD/RSPCD"));
            String s = null;
            if (flag)
            {
                // Verification is shown on mainContext, whereas RemotePaymentHandler passes the
                // activity itself.
                newsCenterActivity.showDialogVerification(newsCenterActivity.mainContext);
                return;
            }
            if (hashtable.get("BODY/ERRORINFO") != null)
            {
                s = (String)hashtable.get("BODY/ERRORINFO");
            }
            if (s != null && !"".equals(s))
            {
                if (s.indexOf("\u91CD\u65B0\u767B\u5F55") >= 0)
                {
                    newsCenterActivity.doSessionOutTime(newsCenterActivity);
                    return;
                } else
                {
                    DialogUtil.showAlert(newsCenterActivity, "\u6E29\u99A8\u63D0\u793A", s);
                    return;
                }
            } else
            {
                Bundle bundle = new Bundle();
                bundle.putString("ordno", (String)hashtable.get("BODY/ORDNO"));
                // The phone number comes from OPPMBLNO here, where ChargeOrderHandler reads
                // TRNMBLNO.
                bundle.putString("payphonnum", (String)hashtable.get("BODY/OPPMBLNO"));
                bundle.putString("paycharge", (String)hashtable.get("BODY/TXNAMT"));
                // As in ChargeOrderHandler, a non-empty RCVDT overwrites the startdata and
                // starttime taken from TRNDT.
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
                // Only these fields follow; the trndt, pswcnt, rcvdt, rcvtm and trctyp keys that
                // ChargeOrderHandler sends are not set here.
                bundle.putString("failturedata", (String)hashtable.get("BODY/ORDEXPDT"));
                bundle.putString("failtureTime", (String)hashtable.get("BODY/ORDEXPTM"));
                bundle.putString("paywhy", (String)hashtable.get("BODY/RMK"));
                bundle.putString("ordstsnm", (String)hashtable.get("BODY/ORDSTSNM"));
                bundle.putString("ordsts", (String)hashtable.get("BODY/ORDSTS"));
                Intent intent = new Intent(newsCenterActivity, ChargeItemInfofkAc.class);
                intent.putExtras(bundle);
                newsCenterActivity.startActivityForResult(intent, 8);
                return;
            }
        }
        if (message.what == 4)
        {
            DialogUtil.showAlert(newsCenterActivity, "\u6E29\u99A8\u63D0\u793A", "\u7F51\u7EDC\u5FD9\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5...");
            return;
        }
        // Any what other than 0, 4 or 10 gets nothing beyond the base handler.
        if (message.what == 10)
        {
            newsCenterActivity.setNetWork(newsCenterActivity, false);
        }
    }
}
