/*
 * Click handler that calls the channel screen's checkResetPayPsw for the phone number in
 * appConfig, passing true and null; the clicked view is ignored.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

final class ResetPayPswClickListener22 implements View.OnClickListener {
   final ShortcutChannleAndCancellingActivity activity;
	ResetPayPswClickListener22(final ShortcutChannleAndCancellingActivity activity) {
		super();
		this.activity = activity;
	}
	public void onClick(View arg0) {	
		activity.checkResetPayPsw(activity, activity.appConfig.getPhoneNumber(), true, null);
	}
}
