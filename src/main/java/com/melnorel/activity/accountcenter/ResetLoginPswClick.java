/*
 * Leaves the password-change screen for ResetLoginPswActivity, forwarding phoneNumber from the
 * current activity's extras and a "changeloginPage" value of "yes".
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melnorel.activity.login.ResetLoginPswActivity;

final class ResetLoginPswClick implements android.view.View.OnClickListener {

	ResetLoginPswClick(ChangeLoginPswActivity changeloginpswactivity) {
		activity = changeloginpswactivity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("phoneNumber",
				activity.extras.getString("phoneNumber"));
		bundle.putString("changeloginPage", "yes");
		intent.putExtras(bundle);
		intent.setClass(activity, ResetLoginPswActivity.class);
		// finish only marks the activity to close, so startActivity below still runs from it, and
		// the password-change screen does not stay on the back stack.
		activity.finish();
		activity.startActivity(intent);
	}

	final ChangeLoginPswActivity activity;
}
