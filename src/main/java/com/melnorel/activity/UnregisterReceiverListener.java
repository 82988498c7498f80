/*
 * Button handler that dismisses the activity's builderByUpdate dialog and unregisters its
 * receiver, which must be registered then or unregisterReceiver throws IllegalArgumentException.
 */
package com.melnorel.activity;

import android.content.DialogInterface;

final class UnregisterReceiverListener implements DialogInterface.OnClickListener {

	final BaseActivity activity;

	UnregisterReceiverListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		this.activity.builderByUpdate.dismiss();
		this.activity.unregisterReceiver(this.activity.receiver);
	}

}
