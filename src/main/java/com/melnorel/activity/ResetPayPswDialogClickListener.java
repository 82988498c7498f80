/*
 * Handles the OK button of the dialog built in ResetPayPswHandler by dismissing it and opening
 * ResetPayPswDirectActivity. When hasLogin is false, the intent also carries nologin_reset_pay_psw
 * "yes" plus the activity's no_login_code and phone_number. When logged in, it carries no extras.
 */
package com.melnorel.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.melnorel.activity.accountcenter.ResetPayPswDirectActivity;

final class ResetPayPswDialogClickListener implements  DialogInterface.OnClickListener {
	final ResetPayPswHandler handler;
	private final AlertDialog dialog;

	ResetPayPswDialogClickListener(ResetPayPswHandler handler, AlertDialog dialog) {
		this.handler = handler;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialog.dismiss();
		if (handler.activity.hasLogin) {
			Intent intent = new Intent();
			intent.setClass(handler.activity.context, ResetPayPswDirectActivity.class);
			handler.activity.startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.putExtra("nologin_reset_pay_psw", "yes");
			intent.putExtra("no_login_code", handler.activity.no_login_code);
			intent.putExtra("phone_number", handler.activity.phone_number);
			intent.setClass(handler.activity.context, ResetPayPswDirectActivity.class);
			handler.activity.startActivity(intent);
		}
	}

}
