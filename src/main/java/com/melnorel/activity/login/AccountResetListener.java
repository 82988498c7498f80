/*
 * Dialog button handler that unchecks the activity's remember-password and auto-login boxes and
 * closes its tip dialog, reaching the activity through the RememberPasswordCheckListener it was
 * built with.
 */
package com.melnorel.activity.login;

import android.content.DialogInterface;

final class AccountResetListener implements
		android.content.DialogInterface.OnClickListener {
	AccountResetListener(RememberPasswordCheckListener passwordtextwatcher) {
		super();
		parent = passwordtextwatcher;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		parent.activity.rememberCheck.setChecked(false);
		parent.activity.autoLoginCheck.setChecked(false);
		parent.activity.tipDialog.dismiss();
	}

	final RememberPasswordCheckListener parent;
}
