/*
 * Retry button handler for StartActivity. It dismisses its dialog and re-detects the network. If
 * detectNetworkType returns anything but -1, it records PayUtil.getNetworkType() in payHelper and
 * restarts login with the saved credentials; on -1 it shows the network error again.
 */
package com.melnorel.activity.login;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.util.PayUtil;

final class StartActivityRetryListener implements
		android.content.DialogInterface.OnClickListener {
	final StartActivity activity;
	private final AlertDialog dialog;

	StartActivityRetryListener(StartActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.dialog.dismiss();
		// ApplicationConfig.enabled is only read here, not cleared, so the user can retry any
		// number of times.
		int networkType = PayUtil.detectNetworkType(activity,
				ApplicationConfig.enabled);
		if (networkType != -1) {
			activity.payHelper.setNetworkType(String.valueOf(PayUtil
					.getNetworkType()));
			activity.startLogin(activity.userName, activity.userPassword);
		} else {
			StartActivity.showNetworkError(activity);
		}
	}
}
