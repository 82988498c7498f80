/*
 * On click, shows the order-summary dialog from the orderInfo map built by WapOrderHandler, under
 * the heading "手机银行付款：".
 */
package com.melnorel.activity.ipos;

import android.view.View;

final class WapPaymentInfoClickListener implements View.OnClickListener
{
    final IposMobileBankWapPaymentActivity activity;

    WapPaymentInfoClickListener(IposMobileBankWapPaymentActivity mobilebankcheck)
    {
        super();
        activity = mobilebankcheck;
    }

    @Override
    public final void onClick(View v)
    {
        activity.self.showOrderInfoOneDialog(activity, activity.orderInfo, "手机银行付款：");
    }
}
