/*
 * OK handler for the CLI00014 error dialog in QbRechargeHandler. It dismisses the dialog and
 * starts MainActivity only when MainActivity.instance is null. It then finishes the recharge
 * activity in either case.
 */
package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.melnorel.activity.MainActivity;

/**
 * 错误点击事件
 */
final class ErrorOkClickListener implements DialogInterface.OnClickListener {

	final QbRechargeHandler handler;
	private final AlertDialog dialog;
	
	ErrorOkClickListener(final QbRechargeHandler handler,final AlertDialog dialog) {
		this.handler = handler;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface d, int which) {
		this.dialog.dismiss();
		if (MainActivity.instance == null) {
			Intent intent = new Intent();
			intent.setClass(handler.activity, MainActivity.class);
			handler.activity.startActivity(intent);
		}
		handler.activity.finish();
	}
}
