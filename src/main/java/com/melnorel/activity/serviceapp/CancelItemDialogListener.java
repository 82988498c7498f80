/*
 * Handles the "否" (no) button of the dialog built by DeleteItemClickListener; it only dismisses
 * that dialog and leaves the account list unchanged.
 */
package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 取消删除操作
 */
final class CancelItemDialogListener implements DialogInterface.OnClickListener {
	
	final DeleteItemClickListener parent;
	private final AlertDialog dialog;

	CancelItemDialogListener(final DeleteItemClickListener parent,final AlertDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface d, int which) {
		this.dialog.dismiss();
	}
}
