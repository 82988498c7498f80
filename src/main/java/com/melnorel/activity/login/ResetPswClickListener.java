/*
 * Opens ResetLoginPswActivity and passes the phone field's current, untrimmed text under the
 * phoneNumber extra, so an empty field passes an empty string.
 */
package com.melnorel.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class ResetPswClickListener implements android.view.View.OnClickListener {
	ResetPswClickListener(LoginActivity loginactivity) {
		super();
		activity = loginactivity;
	}

	@Override
	public final void onClick(View view) {
		Intent orderIntent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("phoneNumber",
				activity.phoneInput.getText().toString());
		orderIntent.putExtras(bundle);
		orderIntent.setClass(activity, ResetLoginPswActivity.class);
		activity.startActivity(orderIntent);
	}

	final LoginActivity activity;
}
