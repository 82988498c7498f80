/*
 * Shows a fixed alert explaining the payable amount, using the PayeeAdapter's activity as the
 * dialog context.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

import com.talrolor.pay.ui.DialogUtil;

/**
 * 可付款金额的点击事件
 */
final class PayableAmountClickListener implements View.OnClickListener {

	final PayeeAdapter activity;

	PayableAmountClickListener(PayeeAdapter activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogUtil.showErrorBeepAlert(activity.activity, "温馨提示",
				"可付款金额----指手机支付账户中可用于收付款的金额，目前信用卡充值、电子券转让所得金额不允许进行收付款、提现等操作");
	}

}
