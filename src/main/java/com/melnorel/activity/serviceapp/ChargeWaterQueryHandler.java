/*
 * Handles the reply to the bill query for ChargeWaterActivity. It clears the requesting flag
 * first. On a successful what-0 reply it copies body fields into activity fields and decides
 * whether the amount is editable. It then formats the owed amount, swaps the charge panel for the
 * order panel, saves the account in shared preferences and calls showOrderInfo. Error replies go
 * through doError with false.
 */
package com.melnorel.activity.serviceapp;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayUtil;

import java.text.DecimalFormat;
import java.util.Hashtable;

final class ChargeWaterQueryHandler extends PayMessageHandler {
    final ChargeWaterActivity activity;

    private ChargeWaterQueryHandler(ChargeWaterActivity chargewateractivity) {
        activity = chargewateractivity;
    }
    ChargeWaterQueryHandler(ChargeWaterActivity chargewateractivity, byte byte0) {
        this(chargewateractivity);
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // The flag is cleared before any branch, so every reply, including an error, lets the next
        // tap send again.
        activity.config.setRequesting(false);
        Hashtable hashtable = (Hashtable)message.obj;
        if(message.what == 0)
        {
            if("CLI99990".equals((String)hashtable.get("HEAD/RSPCD")))
            {
                activity.showDialogVerification(activity);
                return;
            }
            String s = (String)hashtable.get("BODY/ERRORINFO");
            if(s != null && !"".equals(s))
                if(s.indexOf("\u91CD\u65B0\u767B\u5F55") >= 0)
                    activity.doSessionOutTimexl(activity, true);
                else
                    activity.doError(activity, s, false);
            else
            {
                // The field names do not follow the keys: accountType receives BODY/OWEAMTSUM,
                // orderStatus receives BODY/PREPAYBAL and utilityCode receives BODY/USERNAME.
                activity.contId = (String)hashtable.get("BODY/CONTID");
                activity.payType = (String)hashtable.get("BODY/PAYTYPE");
                activity.amountMode = (String)hashtable.get("BODY/PREPAIDFLAG");
                activity.accountId = (String)hashtable.get("BODY/TCUSID");
                activity.utilityCode = (String)hashtable.get("BODY/USERNAME");
                activity.accountType = (String)hashtable.get("BODY/OWEAMTSUM");
                activity.orderStatus = (String)hashtable.get("BODY/PREPAYBAL");
                // payType and amountMode are tested with equals, so a success reply must include
                // PAYTYPE and PREPAIDFLAG.
                if(activity.payType.equals("0"))
                {
                    String as[] = {
                        "BODY/REC/CONTENT_ID"
                    };
                    PayUtil.ensureStringArrays(hashtable, as).get("BODY/REC/CONTENT_ID");
                }
                // amountMode "1" shows the editable amount and leaves the submit button to
                // ChargeWaterAmountWatcher; any other value shows the fixed amount and enables
                // submit at once.
                if(activity.amountMode.equals("1"))
                {
                    activity.chargeMoneyEdit.setVisibility(View.VISIBLE);
                    activity.chargeMoneyText.setVisibility(View.GONE);
                } else
                {
                    activity.chargeMoneyEdit.setVisibility(View.GONE);
                    activity.chargeMoneyText.setVisibility(View.VISIBLE);
                    activity.orderSubmitButton.setEnabled(true);
                }
                activity.showChargeContext = false;
                activity.accountText.setText(activity.accountId);
                activity.userNameText.setText(activity.utilityCode);
                // amount arrives in cents, shown in yuan
                String s1 = (new DecimalFormat("##0.00")).format(Float.parseFloat(activity.accountType) / 100F);
                // Both views get the formatted value: OWEAMTSUM "12345" becomes "123.45" and "5"
                // becomes "0.05", and ChargeWaterSubmitClickListener later compares the entered
                // amount with backText.
                activity.backText.setText(s1);
                activity.chargeMoneyText.setText(s1);
                activity.chargeContext.setVisibility(View.GONE);
                activity.orderContext.setVisibility(View.VISIBLE);
                // The account is saved only after a successful query, under the key account in the
                // chargeWaterAccount preferences, and commit writes it synchronously.
                activity.prefs = activity.getSharedPreferences("chargeWaterAccount", Context.MODE_PRIVATE);
                activity.prefs.edit().putString("account", activity.accountEdit.getText().toString().trim()).commit();
                activity.showOrderInfo();
                return;
            }
        } else
        if(message.what == 4)
        {
            // The busy message for what 4 goes through doError with false, like the other errors
            // here.
            activity.doError(activity, "\u7F51\u7EDC\u5FD9\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5...", false);
            return;
        }
        if(message.what == 10)
            activity.setNetWork(activity, false);
    }
}
