/*
 * Mirrors update-progress broadcasts into the progress bar and texts that LoginActivity keeps;
 * once the percentage ends in "100" it closes the dialog and unregisters itself.
 */
package com.melnorel.activity.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LoginActivity$UpdateReceiver extends BroadcastReceiver {

	final LoginActivity activity;

	public LoginActivity$UpdateReceiver(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String per = intent.getStringExtra("percentage");
		String sc = intent.getStringExtra("nowSchedule");
		int progress;
		try {
			// A missing or non-numeric percentage throws NumberFormatException, so the broadcast
			// is dropped before any view changes.
			progress = Integer.parseInt(per);
		} catch (NumberFormatException e) {
			return;
		}
		activity.updateProgress.setProgress(progress);
		activity.percentage.setText((new StringBuilder(String.valueOf(per))).append("%").toString());
		activity.nowSchedule.setText(sc);
		if (per.endsWith("100")) {
			activity.updateDialog.dismiss();
			activity.unregisterReceiver(activity.updateReceiver);
		}

	}

}
