/*
 * Works like the other reset listener: a click calls checkResetPayPsw with the appConfig phone
 * number, true and null.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

final class ResetPayPswClickListener3 implements View.OnClickListener {
   final ShortcutChannleAndCancellingActivity activity;
	ResetPayPswClickListener3(final ShortcutChannleAndCancellingActivity activity) {
		super();
		this.activity = activity;
	}
	public void onClick(View arg0) {	
		activity.checkResetPayPsw(activity, activity.appConfig.getPhoneNumber(), true, null);
	}
}
