/*
 * Click handler that opens AccNetBankRecharge1Activity with recharge_type "1" through
 * startActivityForResult, so the result returns to the detail screen under request code 1.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.accountcenter.AccNetBankRecharge1Activity;

final class ElectronicDetailRechargeClickListener implements View.OnClickListener {

	private final ElectronicDetailAc activity;

	ElectronicDetailRechargeClickListener(ElectronicDetailAc activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("recharge_type", "1");
		intent.setClass(this.activity, AccNetBankRecharge1Activity.class);
		this.activity.startActivityForResult(intent, 1);
	}

}
