/*
 * Opens MyElectronicAc from the voucher list screen with an explicit intent and no extras, leaving
 * MyVoucherActivity beneath it.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

final class VoucherElectronicAcClickListener implements
		android.view.View.OnClickListener {
	VoucherElectronicAcClickListener(final MyVoucherActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, MyElectronicAc.class);
		activity.startActivity(intent);
	}

	final MyVoucherActivity activity;
}
