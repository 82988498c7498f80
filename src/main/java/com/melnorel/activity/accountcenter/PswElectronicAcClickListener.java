/*
 * Opens MyElectronicAc from the change-password page through an explicit intent, in the same way
 * ElectronicAcClickListener does for the pay-limit page.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.serviceapp.MyElectronicAc;

/**
 * 我的电子账户点击事件
 */
final class PswElectronicAcClickListener implements View.OnClickListener {
	final ChangePayPswActivity activity;
	PswElectronicAcClickListener(ChangePayPswActivity activity) {
		this.activity=activity;
	}
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, MyElectronicAc.class);
		activity.startActivity(intent);
	}
}
