/*
 * Checks the typed amount before ChargeWaterActivity.requestOrderPay is called, but only when
 * amountMode is "1"; in any other mode the order is requested at once.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

import com.talrolor.pay.ui.DialogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ChargeWaterSubmitClickListener implements android.view.View.OnClickListener {
    final ChargeWaterActivity activity;
    ChargeWaterSubmitClickListener(ChargeWaterActivity chargewateractivity) {
        activity = chargewateractivity;
    }

    public final void onClick(View view) {
        if(activity.amountMode.equals("1"))
        {
            // The pattern accepts a whole number with no leading zero, or 0, optionally followed
            // by one or two decimals: 12, 0.5 and 12.34 match, while 012, 12. and 1.234 do not.
            Pattern pattern = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,2})?$");
            Matcher matcher = pattern.matcher(activity.chargeMoneyEdit.getText().toString().trim());
            // The flag is checked and set only after the matcher is built, and each rejection
            // below clears it again so the user can retry.
            if(activity.config.isRequesting())
                return;
            activity.config.setRequesting(true);
            if(!matcher.matches())
            {
                activity.config.setRequesting(false);
                DialogUtil.showAlert(activity, "\u6E29\u99A8\u63D0\u793A", "\u91D1\u989D\u4E0D\u80FD\u4F4E\u4E8E1\u5143\u3001\u5E76\u4E14\u4E0D\u80FD\u8D85\u8FC7\u4E24\u4F4D\u5C0F\u6570\uFF01");
                return;
            }
            // Values such as 0 and 0.5 pass the pattern but are rejected here, since the amount
            // must be at least 1.
            if(Float.parseFloat(activity.chargeMoneyEdit.getText().toString().trim()) < 1.0F)
            {
                activity.config.setRequesting(false);
                DialogUtil.showAlert(activity, "\u6E29\u99A8\u63D0\u793A", "\u7F34\u8D39\u91D1\u989D\u4E0D\u80FD\u4F4E\u4E8E1\u5143\uFF01");
                return;
            }
            // The untrimmed text is compared with backText, the formatted owed amount, so an entry
            // of 50 against 80.00 is rejected.
            if(!(Float.parseFloat(activity.chargeMoneyEdit.getText().toString()) >= Float.parseFloat(activity.backText.getText().toString())))
            {
                activity.config.setRequesting(false);
                DialogUtil.showAlert(activity, "\u6E29\u99A8\u63D0\u793A", "\u7F34\u8D39\u91D1\u989D\u5E94\u5927\u4E8E\u6216\u7B49\u4E8E\u6B20\u8D39\u91D1\u989D\uFF01");
                return;
            }
        }
        // In mode 1 the flag set above is still true when requestOrderPay runs; in other modes
        // this method neither checks nor sets it.
        activity.requestOrderPay();
    }

}
