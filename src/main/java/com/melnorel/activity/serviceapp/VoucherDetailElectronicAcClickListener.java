/*
 * Opens MyElectronicAc from the voucher detail screen with an explicit intent and no extras; the
 * detail activity is not finished, so it stays beneath.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

final class VoucherDetailElectronicAcClickListener implements
		android.view.View.OnClickListener {
	VoucherDetailElectronicAcClickListener(
			final MyVoucherDetailActivity paramMyVoucherDetailActivity) {
		this.activity = paramMyVoucherDetailActivity;
	}

	// 我的电子账户
	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, MyElectronicAc.class);
		activity.startActivity(intent);
	}

	final MyVoucherDetailActivity activity;
}
