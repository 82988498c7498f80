/*
 * Opens the MyElectronicAc screen from the pay-limit page through an explicit intent when the
 * bound view is clicked.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.serviceapp.MyElectronicAc;

/**
 * 我的电子账户点击事件
 */
final class ElectronicAcClickListener implements View.OnClickListener {
	final ChangePayLimitActivity activity;
	ElectronicAcClickListener(ChangePayLimitActivity activity) {
		this.activity=activity;
	}
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, MyElectronicAc.class);
		activity.startActivity(intent);
	}
}
