/*
 * Opens AccNetBankRecharge1Activity with recharge_type '1', started for a result with request code
 * 1, so the outcome returns to AccountActivity's onActivityResult.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;

/**
 * 打开网银充值
 */
final class OpenNetBankRechargeListener implements View.OnClickListener {
	final AccountActivity activity;

	OpenNetBankRechargeListener(AccountActivity accountActivity) {
		this.activity = accountActivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("recharge_type", "1");
		intent.setClass(this.activity, AccNetBankRecharge1Activity.class);
		this.activity.startActivityForResult(intent, 1);
	}
}
