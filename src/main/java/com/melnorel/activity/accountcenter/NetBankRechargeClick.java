/*
 * Click handler that starts AccNetBankRecharge1Activity for a result under request code 1, passing
 * recharge_type "1", so the result returns to the password-change activity.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;

final class NetBankRechargeClick implements android.view.View.OnClickListener {

	NetBankRechargeClick(ChangeLoginPswActivity changeloginpswactivity) {
		activity = changeloginpswactivity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("recharge_type", "1");
		intent.setClass(activity, AccNetBankRecharge1Activity.class);
		activity.startActivityForResult(intent, 1);
	}

	final ChangeLoginPswActivity activity;
}
