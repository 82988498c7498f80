/*
 * Starts AccNetBankRecharge1Activity for a result with request code 1 and "recharge_type" set to
 * "1". The detail activity then receives the outcome in onActivityResult under that code.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.accountcenter.AccNetBankRecharge1Activity;

final class VoucherDetailRechargeClickListener implements
		android.view.View.OnClickListener {
	VoucherDetailRechargeClickListener(final MyVoucherDetailActivity paramMyVoucherDetailActivity) {
		this.activity = paramMyVoucherDetailActivity;
	}

	// 资金充值
	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("recharge_type", "1");
		intent.setClass(activity,AccNetBankRecharge1Activity.class);
		activity.startActivityForResult(intent,1);
	}

	final MyVoucherDetailActivity activity;
}
