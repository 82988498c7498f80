/*
 * Same flow as the cancel-mode variant: dismiss the alert, then start ChangePayPswActivity with
 * the phone number captured by SaveClickListener and the same initPayPSWFlag extra.
 * SaveClickListener uses it when the channel-change password fails its checks.
 */
package com.melnorel.activity.accountcenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

final class GoToChangePayPswListener2 implements DialogInterface.OnClickListener { 
	private final AlertDialog dialog; 
	final SaveClickListener parent;
	GoToChangePayPswListener2(final SaveClickListener param1, AlertDialog dialog) {
		super();
		this.parent = param1;
		this.dialog = dialog;
	}
	public void onClick(DialogInterface arg0,
			int arg1) {
		this.dialog.dismiss();
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("phoneNumber", parent.phoneNumber);
		bundle.putString("initPayPSWFlag", "loginIposAcFlag");
		intent.setClass(parent.activity, ChangePayPswActivity.class);
		intent.putExtras(bundle);
		parent.activity.startActivity(intent);
	}
}
