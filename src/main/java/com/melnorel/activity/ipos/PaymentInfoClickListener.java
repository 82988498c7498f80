/*
 * On click, shows the order-summary dialog built from the activity's orderInfo map, which
 * BankListHandler fills, under the heading "手机银行补款：".
 */
package com.melnorel.activity.ipos;

import android.view.View;

final class PaymentInfoClickListener implements View.OnClickListener
{
    final IposMobileBankPaymentActivity activity;

    PaymentInfoClickListener(IposMobileBankPaymentActivity paymentbok)
    {
        super();
        activity = paymentbok;
    }

    @Override
    public final void onClick(View v)
    {
        activity.self.showOrderInfoOneDialog(activity, activity.orderInfo, "手机银行补款：");
    }
}
