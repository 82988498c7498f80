/*
 * Checks the collection password before gotoPayment is called on the charge-item screen. Each
 * failed check shows an alert and returns without paying.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

import com.talrolor.pay.ui.DialogUtil;

final class ChargeItemConfirmClickListener
    implements View.OnClickListener
{

    ChargeItemConfirmClickListener(ChargeItemInfoAc chargeiteminfoac)
    {
        activity = chargeiteminfoac;
    }

    public final void onClick(View view)
    {
        // If transactionType is "0", no password is needed and payment goes ahead directly.
        // Otherwise the trimmed password must be non-empty, exactly 6 characters long, and must
        // not start with '0'.
        if(!activity.transactionType.equals("0"))
        {
            String password = activity.passwordInput.getText().toString().trim();
            if(password.length() == 0)
            {
                DialogUtil.showAlert(activity, "\u6E29\u99A8\u63D0\u793A", "\u53E3\u4EE4\u4E0D\u80FD\u4E3A\u7A7A");
                return;
            }
            // The length failure and the leading-zero failure show the same message. The
            // characters themselves are not checked, so "12a456" passes.
            if(password.length() != 6)
            {
                DialogUtil.showAlert(activity, "\u6E29\u99A8\u63D0\u793A", "\u6536\u6B3E\u53E3\u4EE4\u8BF7\u8F93\u5165\u516D\u4F4D\u6570\u5B57\uFF0C\u4E14\u7B2C\u4E00\u4F4D\u4E0D\u80FD\u4E3A\u96F6");
                return;
            }
            if(password.startsWith("0"))
            {
                DialogUtil.showAlert(activity, "\u6E29\u99A8\u63D0\u793A", "\u6536\u6B3E\u53E3\u4EE4\u8BF7\u8F93\u5165\u516D\u4F4D\u6570\u5B57\uFF0C\u4E14\u7B2C\u4E00\u4F4D\u4E0D\u80FD\u4E3A\u96F6");
                return;
            }
        }
        activity.gotoPayment();
    }

    final ChargeItemInfoAc activity;
}
