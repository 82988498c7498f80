/*
 * Shows the order summary dialog built from bankInfoMap, which OrderQueryResponseHandler fills
 * with the order name, amount and ID.
 */
package com.melnorel.activity.ipos;

import android.view.View;

/**
 * 订单支持信息按钮监听事件
 * 
 */
final class OrderInfoClickListener2 implements View.OnClickListener {
	final IposNoLoginYYpayAc activity;
	OrderInfoClickListener2(IposNoLoginYYpayAc activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View arg0) {
		activity.showOrderInfoOneDialog(activity, activity.bankInfoMap, "语音支付付款：");
	}
}
