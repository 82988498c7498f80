/*
 * Closes the voucher detail screen when clicked by finishing MyVoucherDetailActivity, which
 * returns to whatever is beneath it on the back stack.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

final class VoucherDetailBackClickListener implements
		android.view.View.OnClickListener {
	VoucherDetailBackClickListener(
			final MyVoucherDetailActivity paramMyVoucherDetailActivity) {
		this.activity = paramMyVoucherDetailActivity;
	}

	public final void onClick(View view) {
		this.activity.finish();
	}

	final MyVoucherDetailActivity activity;
}
