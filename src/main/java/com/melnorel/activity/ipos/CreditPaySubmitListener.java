/*
 * Validates the payment form of Ipos_Credit_Additional_Payment on tap and, when it passes, starts
 * the flow by requesting the public key. The SMS code and card number are copied into activity
 * fields first. smsRequired then decides whether an empty code blocks the request, and busy must
 * be true. Finally, appConfig's requesting flag guards against a second request while one is in
 * flight.
 */
package com.melnorel.activity.ipos;

import android.view.View;
import android.widget.Toast;

import com.talrolor.pay.ui.DialogUtil;

final class CreditPaySubmitListener
    implements android.view.View.OnClickListener
{
  Ipos_Credit_Additional_Payment activity;
    CreditPaySubmitListener(Ipos_Credit_Additional_Payment ipos_credit_additional_payment)
    {
    	activity=ipos_credit_additional_payment;
    }
    @Override
    public final void onClick(View view)
    {
    	activity.dynamicSmsCode = activity.validityCodeEditText.getText().toString().trim();
    	// Spaces are removed; for example, "6222 1234 5678" becomes "622212345678".
    	activity.bankCardNumber = activity.bankCardEditText.getText().toString().trim().replace(" ", "");
        if (activity.smsRequired)
        {
            if (activity.dynamicSmsCode == null || "".equals(activity.dynamicSmsCode))
            {
                DialogUtil.showAlert(activity, "\u6E29\u99A8\u63D0\u793A", "\u60A8\u8FD8\u6CA1\u6709\u8F93\u5165\u9A8C\u8BC1\u7801\uFF01");
            } else
            if (!activity.busy)
            {
                Toast.makeText(activity, "\u8BF7\u5148\u540C\u610F\u5FEB\u6377\u652F\u4ED8\u7528\u6237\u670D\u52A1\u534F\u8BAE", Toast.LENGTH_SHORT).show();
            } else
            if (activity.extras.getString("goods").equals("\u7F34\u8BDD\u8D39"))
            {
                if (!activity.appConfig.isRequesting())
                {
                    // Set before the call, so a repeated tap finds isRequesting true and sends
                    // nothing; the shown reply handlers clear it with setRequesting(false).
                    activity.appConfig.setRequesting(true);
                    Ipos_Credit_Additional_Payment.requestPublicKey(activity);
                }
            } else
            if (activity.extras.getString("remoteorder").equals("\u8FDC\u7A0B\u8BA2\u5355\u652F\u4ED8") && !activity.appConfig.isRequesting())
            {
                activity.appConfig.setRequesting(true);
                Ipos_Credit_Additional_Payment.requestPublicKey(activity);
            }
        } else
        if (!activity.busy)
        {
            Toast.makeText(activity, "\u8BF7\u5148\u540C\u610F\u5FEB\u6377\u652F\u4ED8\u7528\u6237\u670D\u52A1\u534F\u8BAE", Toast.LENGTH_SHORT).show();
        } else
        if (activity.extras.getString("goods").equals("\u7F34\u8BDD\u8D39"))
        {
            if (!activity.appConfig.isRequesting())
            {
                activity.appConfig.setRequesting(true);
                Ipos_Credit_Additional_Payment.requestPublicKey(activity);
            }
        } else
        if (activity.extras.getString("remoteorder").equals("\u8FDC\u7A0B\u8BA2\u5355\u652F\u4ED8") && !activity.appConfig.isRequesting())
        {
            activity.appConfig.setRequesting(true);
            Ipos_Credit_Additional_Payment.requestPublicKey(activity);
        }
    }
}
