/*
 * Forwards any click on the view it is attached to to
 * ShortcutRechargeConfirmActivity.requestSmsCode, holding no state beyond that activity.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {

	final ShortcutRechargeConfirmActivity activity;

	/**
	 * The constructor of <Code>ConfirmClickListener</Code>.
	 * 
	 * @param activity
	 */
	ConfirmClickListener(ShortcutRechargeConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.requestSmsCode();
	}
}
