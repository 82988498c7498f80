package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;

/**
 * 网银卡充值点击事件
 */
final class PswLimitBalanceClickListener implements View.OnClickListener {
	final ChangePayPswActivity activity;
	PswLimitBalanceClickListener(ChangePayPswActivity activity) {
		this.activity=activity;
	}
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("recharge_type", "1");
		intent.setClass(activity, AccNetBankRecharge1Activity.class);
		// The result comes back to the activity's onActivityResult with request code 1.
		activity.startActivityForResult(intent, 1);
	}
}
