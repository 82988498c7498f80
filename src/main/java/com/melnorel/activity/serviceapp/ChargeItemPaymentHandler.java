/*
 * Processes the payment reply for a charge item on ChargeItemInfoAc. A what code of 0 carries a
 * Hashtable reply. One specific response code opens verification, an empty ERRORINFO counts as
 * success and opens ChargeConfimSucAc, and a non-empty ERRORINFO is routed to the session-timeout
 * handler, a charge-back dialog or a plain alert. Code 4 shows a busy-network alert, and code 10
 * calls setNetWork with false.
 */
package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.melnorel.R;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class ChargeItemPaymentHandler extends PayMessageHandler
{

    /**
     * Private constructor. The byte overload below ignores its byte and forwards here, so both
     * build a handler bound to the same activity.
     */
    private ChargeItemPaymentHandler(ChargeItemInfoAc chargeiteminfoac)
    {
        super();
        activity = chargeiteminfoac;
    }

    ChargeItemPaymentHandler(ChargeItemInfoAc chargeiteminfoac, byte ignored)
    {
        this(chargeiteminfoac);
    }

    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        Hashtable hashtable = (Hashtable)message.obj;
        if(message.what == 0)
        {
            // The response code is read before any check because both the verification branch and
            // the charge-back branch compare against it.
            String responseCode = (String)hashtable.get("HEAD/RSPCD");
            if("CLI99990".equals(responseCode))
            {
                activity.showDialogVerification(activity);
            } else
            {
                String errorInfo = (String)hashtable.get("BODY/ERRORINFO");
                // Success is decided only by ERRORINFO being null or empty; the response code is
                // not checked on this path.
                if(errorInfo == null || "".equals(errorInfo))
                {
                    // Success acts only when DRWTOTBAL is present; without it nothing is shown.
                    // DRWTOTBAL goes to setDrawTotalBalance and STLBAL goes to setSettleBalance.
                    if(hashtable.get("BODY/DRWTOTBAL") != null)
                    {
                        activity.appConfig.setDrawTotalBalance((String)hashtable.get("BODY/DRWTOTBAL"));
                        activity.appConfig.setSettleBalance((String)hashtable.get("BODY/STLBAL"));
                        // The success screen receives a type label, the activity's payCharge under
                        // the key banlce, and its isRecord value under is_record. The receiver
                        // must read these exact keys.
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "\u6536\u6B3E");
                        bundle.putString("banlce", activity.payCharge);
                        bundle.putString("is_record", activity.isRecord);
                        Intent intent = new Intent(activity, ChargeConfimSucAc.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                } else
                if(errorInfo.indexOf("\u91CD\u65B0\u767B\u5F55") >= 0)
                    activity.doSessionOutTime(activity);
                else
                if(responseCode.equals("TAM50036"))
                {
                    // This branch runs only after the session-timeout substring test has failed.
                    // Its dialog's confirm button is a ChargeBackConfirmListener that holds this
                    // handler and the dialog.
                    AlertDialog alertdialog = (new android.app.AlertDialog.Builder(activity)).create();
                    alertdialog.setTitle("\u6E29\u99A8\u63D0\u793A");
                    alertdialog.setIcon(R.drawable.tooltip_beep_on_error);
                    alertdialog.setMessage("\u6536\u6B3E\u53E3\u4EE4\u9519\u8BEF\u6B21\u6570\u8D85\u9650\uFF0C\u6536\u6B3E\u5931\u8D25\uFF0C\u6B3E\u9879\u5DF2\u88AB\u9000\u56DE");
                    alertdialog.setButton("\u786E \u5B9A", new ChargeBackConfirmListener(this, alertdialog));
                    alertdialog.show();
                } else
                {
                    // Any other error text is shown to the user exactly as received.
                    DialogUtil.showAlert(activity, "\u6E29\u99A8\u63D0\u793A", errorInfo);
                }
            }
        } else
        if(message.what == 4)
            DialogUtil.showAlert(activity, "\u6E29\u99A8\u63D0\u793A", "\u7F51\u7EDC\u5FD9\uff0C\u8BF7\u7A0D\u540E\u518D\u8BD5...");
        else
        if(message.what == 10)
            activity.setNetWork(activity, false);
    }

    /**
     * The activity whose config, dialogs and screens this handler uses for every reply.
     */
    final ChargeItemInfoAc activity;
}
