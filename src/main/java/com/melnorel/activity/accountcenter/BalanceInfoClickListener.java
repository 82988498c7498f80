/*
 * Shows a fixed note on the withdrawable balance in an error-beep alert: it counts only funds
 * usable for withdrawal and excludes credit-card top-ups and e-voucher transfers.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

import com.talrolor.pay.ui.DialogUtil;

final class BalanceInfoClickListener implements View.OnClickListener {

	final AccTakeCashActivity activity;

	BalanceInfoClickListener(AccTakeCashActivity acctakecashactivity) {
		activity = acctakecashactivity;
	}

	@Override
	public final void onClick(View view) {

		DialogUtil
				.showErrorBeepAlert(
						activity,
						"温馨提示",
						"可提现余额----指手机支付账户中可用于提现的金额，目前信用卡充值、电子券转让所得金额不允许进行收付款、提现等操作");

	}
}
