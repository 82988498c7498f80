/*
 * On click, calls showOrderInfoOneDialog on the activity with its orderInfo and the fixed label
 * "快捷银行卡补款：" as the third argument.
 */
package com.melnorel.activity.ipos;

import android.view.View;

//按钮监听事件
final class OrderInfoClickListener implements View.OnClickListener {

	OrderInfoClickListener(IposContractBankPaymentActivity varActivity) {
		this.activity=varActivity;
	}

	final IposContractBankPaymentActivity activity;

	// 当被按时将要调用的事件
	@Override
	public final void onClick(View v) {
		String varBindBdPhone = "快捷银行卡补款：";
		
		activity.self.showOrderInfoOneDialog(activity.self, activity.orderInfo, varBindBdPhone);
	}
}
