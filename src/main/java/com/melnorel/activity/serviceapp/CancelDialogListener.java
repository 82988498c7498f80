/*
 * Handles the "否" (no) button of the delete dialog built by DeleteAccountClickListener by
 * dismissing that dialog, so nothing is deleted.
 */
package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 取消删除事件处理
 */
final class CancelDialogListener implements DialogInterface.OnClickListener {

	final DeleteAccountClickListener listener;
	private final AlertDialog dialog;
	
	CancelDialogListener(final DeleteAccountClickListener listener,final AlertDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface d, int which) {
		this.dialog.dismiss();
	}
}
