/*
 * Starts AccNetBankRecharge1Activity for a result with request code 1 and the extra recharge_type
 * set to 1, so RecordActivity receives the outcome through its result callback.
 */
package com.melnorel.activity.tradingrecord;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.accountcenter.AccNetBankRecharge1Activity;

final class RechargeClickListener2 implements View.OnClickListener {
	final RecordActivity activity;

	RechargeClickListener2(RecordActivity activity) {
	
		this.activity = activity;
	}

	public final void onClick(View v) {	
		Intent netBanknIntent = new Intent();
		netBanknIntent.putExtra("recharge_type","1");
		netBanknIntent.setClass(this.activity,
				AccNetBankRecharge1Activity.class);
		this.activity.startActivityForResult(netBanknIntent,
				1);
	}
}
