/*
 * A click starts AccNetBankRecharge1Activity with recharge_type "1" through
 * startActivityForResult. Request code 1 is what onActivityResult receives when that screen
 * returns.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.accountcenter.AccNetBankRecharge1Activity;

final class RechargeClickListener2 implements View.OnClickListener {
	final NFC_ServiceappActivity activity;

	RechargeClickListener2(NFC_ServiceappActivity nfc_serviceappactivity) {
		super();
		activity = nfc_serviceappactivity;
	}

	@Override
	public final void onClick(View view) {
		Intent netbankrecharge1Intent = new Intent();
		netbankrecharge1Intent.putExtra("recharge_type", "1");
		netbankrecharge1Intent.setClass(activity,
				AccNetBankRecharge1Activity.class);
		activity.startActivityForResult(netbankrecharge1Intent, 1);
	}
}
