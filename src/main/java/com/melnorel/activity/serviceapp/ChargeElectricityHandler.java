/*
 * Handles the network replies for an electricity-bill order on behalf of
 * ChargeElectricityActivity. A successful reply has its order details, discount settings, and
 * red-packet and voucher lists copied into the activity's extras bundle, and then the next payment
 * screen opens. Replies arrive as a Hashtable in message.obj, keyed by slash-separated paths such
 * as BODY/ORDNO. The message's what code picks the branch: 0 for a reply, 4 for a busy network, 10
 * for a network-state update. Any other code reaches only the superclass handler.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Message;

import com.melnorel.activity.ipos.IposCashierDeskAllPaymentActivity;
import com.melnorel.activity.ipos.SecurityAuthenticationActivity;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayCodeTranslator;
import com.talrolor.pay.util.PayUtil;

import java.util.Hashtable;

final class ChargeElectricityHandler extends PayMessageHandler
{

    public final void handleMessage(Message message)
    {
        // The superclass handles every message first, before any branching here.
        super.handleMessage(message);
        Hashtable hashtable = (Hashtable)message.obj;
        // Only what 0 parses the reply. Code 4 shows a busy-network error through doError, and
        // code 10 passes true to setNetWork.
        if(message.what == 0)
        {
            // One specific value in HEAD/RSPCD opens the verification dialog instead of normal
            // processing.
            if("CLI99990".equals((String)hashtable.get("HEAD/RSPCD")))
            {
                activity.showDialogVerification(activity);
            } else
            {
                String errorInfo = (String)hashtable.get("BODY/ERRORINFO");
                // A non-empty ERRORINFO means failure. If the text contains a fixed substring, the
                // activity treats it as a session timeout; otherwise it shows the text as an
                // error. Both calls pass true.
                if(errorInfo != null && !"".equals(errorInfo))
                {
                    if(errorInfo.indexOf("\u91CD\u65B0\u767B\u5F55") >= 0)
                        activity.doSessionOutTimexl(activity, true);
                    else
                        activity.doError(activity, errorInfo, true);
                } else
                {
                    hashtable.get("BODY/MERNM");
                    String orderNo = (String)hashtable.get("BODY/ORDNO");
                    // The order number is copied into extras under ordno so the next screen can
                    // read it.
                    activity.extras.putString("ordno", orderNo);
                    hashtable.get("BODY/MERORDNO");
                    String txnAmount = (String)hashtable.get("BODY/TXNAMT");
                    hashtable.get("BODY/PAYTYP");
                    String busType = (String)hashtable.get("BODY/BUSTYP");
                    hashtable.get("BODY/EXPDT");
                    hashtable.get("BODY/EXPTM");
                    hashtable.get("BODY/PRDCNM");
                    hashtable.get("BODY/ORDCAPTYP");
                    hashtable.get("BODY/CREDT");
                    // The status lookup uses the ordsts value already held in extras, not any
                    // field from this reply.
                    String statusMessage = PayCodeTranslator.getStatusMessage(activity.extras.getString("ordsts"));
                    if(statusMessage == null || statusMessage.equals(""))
                        hashtable.get("BODY/ORDSTSNM");
                    PayCodeTranslator.getFeeTypeName(busType);
                    String drawBalance = (String)hashtable.get("BODY/DRWBAL");
                    // The transaction amount is stored under both coast and jf_balance, so later
                    // screens that read either key get the same value.
                    activity.extras.putString("drwbal", drawBalance);
                    activity.extras.putString("coast", txnAmount);
                    activity.extras.putString("jf_balance", txnAmount);
                    String useOrderRate = (String)hashtable.get("BODY/USEORDRAT");
                    String useBeginAmount = (String)hashtable.get("BODY/USEBEGAMT");
                    String useEndAmount = (String)hashtable.get("BODY/USEENDAMT");
                    String bonusCountLimit = (String)hashtable.get("BODY/BONCNTLMT");
                    // ensureStringArrays receives the eight repeating record paths, and the result
                    // map is read back with those same keys. Any path added below must therefore
                    // also appear in this list.
                    Hashtable arrays = PayUtil.ensureStringArrays(hashtable, new String[] {
                        "BODY/REC/REDPACKNO", "BODY/REC/REDPACKNM", "BODY/REC/REDAMT", "BODY/REC/REDEXPDT", "BODY/VCHREC/VCHNO", "BODY/VCHREC/VCHNM", "BODY/VCHREC/VCHAMT", "BODY/VCHREC/VCHEXPDT"
                    });
                    String redPackNos[] = (String[])arrays.get("BODY/REC/REDPACKNO");
                    String redPackNames[] = (String[])arrays.get("BODY/REC/REDPACKNM");
                    String redAmounts[] = (String[])arrays.get("BODY/REC/REDAMT");
                    String redExpiryDates[] = (String[])arrays.get("BODY/REC/REDEXPDT");
                    String voucherNos[] = (String[])arrays.get("BODY/VCHREC/VCHNO");
                    String voucherNames[] = (String[])arrays.get("BODY/VCHREC/VCHNM");
                    String voucherAmounts[] = (String[])arrays.get("BODY/VCHREC/VCHAMT");
                    String voucherExpiryDates[] = (String[])arrays.get("BODY/VCHREC/VCHEXPDT");
                    // Discount settings and both record lists go into extras under short
                    // lower-case keys, and the next screen must read these exact keys.
                    activity.extras.putString("useordrat", useOrderRate);
                    activity.extras.putString("usebegamt", useBeginAmount);
                    activity.extras.putString("useendamt", useEndAmount);
                    activity.extras.putString("boncntlmt", bonusCountLimit);
                    activity.extras.putStringArray("redpackno", redPackNos);
                    activity.extras.putStringArray("redpacknm", redPackNames);
                    activity.extras.putStringArray("redamt", redAmounts);
                    activity.extras.putStringArray("redexpdt", redExpiryDates);
                    activity.extras.putStringArray("vchno", voucherNos);
                    activity.extras.putStringArray("vchnm", voucherNames);
                    activity.extras.putStringArray("vchamt", voucherAmounts);
                    activity.extras.putStringArray("vchexpdt", voucherExpiryDates);
                    // Fixed labels for the order type and the goods are added last, so the intent
                    // built just below carries them.
                    activity.extras.putString("remoteorder", "\u8FDC\u7A0B\u8BA2\u5355\u652F\u4ED8");
                    activity.extras.putString("goods", "\u7F34\u7535\u8D39");
                    Intent intent = new Intent();
                    intent.putExtras(activity.extras);
                    // If the config reports isBind equal to "0" and both the mobile number and the
                    // login password are non-null, the user goes to security authentication first;
                    // otherwise the user goes straight to the cashier desk. equals is called on
                    // getIsBind's result, so that result must not be null.
                    if(activity.config.getIsBind().equals("0") && activity.config.getMobileNo() != null && activity.config.getLoginPassword() != null)
                        intent.setClass(activity, SecurityAuthenticationActivity.class);
                    else
                        intent.setClass(activity, IposCashierDeskAllPaymentActivity.class);
                    activity.startActivity(intent);
                }
            }
        } else
        if(message.what == 4)
            activity.doError(activity, "\u7F51\u7EDC\u5FD9\uff0C\u8BF7\u7A0D\u540E\u518D\u8BD5...", true);
        else
        if(message.what == 10)
            activity.setNetWork(activity, true);
    }

    /**
     * Private constructor. The package-visible overload below takes an extra byte, ignores it and
     * forwards here, so both build the same handler.
     */
    private ChargeElectricityHandler(ChargeElectricityActivity chargeelectricityactivity)
    {
        super();
        activity = chargeelectricityactivity;
    }

    ChargeElectricityHandler(ChargeElectricityActivity chargeelectricityactivity, byte ignored)
    {
        this(chargeelectricityactivity);
    }

    /**
     * The activity whose extras, config, dialogs and startActivity this handler uses for every
     * reply.
     */
    final ChargeElectricityActivity activity;
}
