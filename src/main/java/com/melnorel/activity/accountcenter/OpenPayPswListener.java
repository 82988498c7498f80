/*
 * Opens ChangePayPswActivity from the account screen when clicked, with no extras.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;

final class OpenPayPswListener implements View.OnClickListener {
	final AccountActivity activity;

	OpenPayPswListener(AccountActivity accountActivity) {
		this.activity = accountActivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this.activity, ChangePayPswActivity.class);
		this.activity.startActivity(intent);
	}
}
