/*
 * Opens MyElectronicAc from the account screen when clicked, with no extras and without waiting
 * for a result.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.serviceapp.MyElectronicAc;

/**
 * 打开电子账户
 */
final class OpenElectronicAcListener implements View.OnClickListener {
	final AccountActivity activity;

	OpenElectronicAcListener(AccountActivity accountActivity) {
		this.activity = accountActivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this.activity, MyElectronicAc.class);
		this.activity.startActivity(intent);
	}
}
