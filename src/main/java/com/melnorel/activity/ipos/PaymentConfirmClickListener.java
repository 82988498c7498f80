/*
 * Submit button handler that picks the payment request from the activity's goods type and paytype.
 * It uses the shared requesting flag, so a second click while a request is running does nothing.
 */
package com.melnorel.activity.ipos;

import android.view.View;

//按钮监听事件
final class PaymentConfirmClickListener implements View.OnClickListener{

	PaymentConfirmClickListener(IposContractBankPaymentActivity varActivity) {
		this.activity=varActivity;
	}

	final IposContractBankPaymentActivity activity;

	// 当被按时将要调用的事件
	@Override
	public final void onClick(View v) {
		if(!activity.appConfig.isRequesting()){ //只保证点击一次
			
			activity.appConfig.setRequesting(true);

			if (activity.goods.equals("缴话费")) {
				IposContractBankPaymentActivity.submitQuickPayment(activity);

			} else if (activity.goods.equals("收付款")||activity.goods.equals("条码支付")) {
				// 收付款、条码支付
				String varType = activity.extras.getString("paytype");
				// Paytype 01 goes to the transfer submit and 02 to batch recharge. Any other
				// paytype, like an unmatched goods type below, sends nothing and clears the flag
				// again so later clicks still work.
				if (varType.equals("01")) {
					IposContractBankPaymentActivity.submitTransferPayment(activity);

				} else if (varType.equals("02")) {
					IposContractBankPaymentActivity.submitBatchRecharge(activity);

				} else {
					activity.appConfig.setRequesting(false);
				}
			} else {
				if (activity.extras.getString("remoteorder") != null
						&& activity.extras.getString("remoteorder").equals("远程订单支付")) {
					IposContractBankPaymentActivity.submitOrderPayment(activity);
				} else {
					activity.appConfig.setRequesting(false);
				}
			}
		}
	}
}
