/*
 * The 否 (no) button of the delete-account prompt: it dismisses the activity's tip dialog and
 * leaves the account list unchanged.
 */
package com.melnorel.activity.login;

import android.content.DialogInterface;

final class CancelDeleteListener implements DialogInterface.OnClickListener {
	CancelDeleteListener(DeleteAccountClickListener deleteaccountclicklistener) {
		super();
		parent = deleteaccountclicklistener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		parent.adapter.activity.tipDialog.dismiss();

	}

	final DeleteAccountClickListener parent;
}
