/*
 * Opens RegisterActivity from the login screen with an explicit intent that carries no extras; the
 * login activity is not finished here.
 */
package com.melnorel.activity.login;

import android.content.Intent;
import android.view.View;

final class OpenRegisterListener implements
		android.view.View.OnClickListener {
	OpenRegisterListener(LoginActivity loginactivity) {
		super();
		activity = loginactivity;
	}

	@Override
	public final void onClick(View view) {
		Intent registerIntent = new Intent();
		registerIntent.setClass(activity, RegisterActivity.class);
		activity.startActivity(registerIntent);

	}

	final LoginActivity activity;
}
