/*
 * Starts the net-bank recharge screen from the advanced search screen with recharge_type "1" and
 * request code 1. The search activity's onActivityResult then gets the outcome under code 1.
 */
package com.melnorel.activity.tradingrecord;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.accountcenter.AccNetBankRecharge1Activity;

final class NetBankRechargeClickListener implements View.OnClickListener {
	final RecordAdvancedSearchActivity activity;

	NetBankRechargeClickListener(RecordAdvancedSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("recharge_type", "1");
		intent.setClass(activity, AccNetBankRecharge1Activity.class);
		activity.startActivityForResult(intent, 1);
	}
}
