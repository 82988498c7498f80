/*
 * On click, opens AccNetBankRecharge1Activity with recharge_type "1", using request code 1 so
 * NewsCenterActivity can recognise the returned result.
 */
package com.melnorel.activity;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.accountcenter.AccNetBankRecharge1Activity;

final class NewsRechargeClickListener implements View.OnClickListener{
	final NewsCenterActivity activity;

	NewsRechargeClickListener(NewsCenterActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("recharge_type", "1");
		intent.setClass(activity, AccNetBankRecharge1Activity.class);
		activity.startActivityForResult(intent, 1);
	}
}
