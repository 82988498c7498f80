/*
 * Click handler that opens AccBankListActivity with the activity's bank names and bank ids as
 * extras. It does this only when bankCount is above 1; with one bank or none, the click does
 * nothing.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;

final class BankListClickListener implements View.OnClickListener {
	final AccNetBankRecharge1Activity activity;
	BankListClickListener(final AccNetBankRecharge1Activity activity) {
		super();
		this.activity = activity;
	}
	public void onClick(View arg0) {
		if(activity.bankCount.intValue() > 1) {
			Intent intent = new Intent();
			intent.putExtra("bank_name_arr", activity.bankNames);
			intent.putExtra("bank_number_arr", activity.bankIds);
			intent.setClass(activity, AccBankListActivity.class);
			activity.startActivity(intent);
		}
	}
}
