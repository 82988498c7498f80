/*
 * Checks login before an action: if the mobile number, session id or user phone in appConfig is
 * null, it shows an error alert, otherwise it calls queryAccountInfo.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

import com.talrolor.pay.ui.DialogUtil;

/**
 * 登录后才能使用的按钮点击事件
 */
final class LoginCheckClickListener implements View.OnClickListener {

	final ChargeTalkAc activity;

	LoginCheckClickListener(ChargeTalkAc activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (activity.appConfig.getMobileNo() == null
				|| activity.appConfig.getSessionId() == null
				|| activity.appConfig.getUserPhone() == null) {

			DialogUtil.showErrorBeepAlert(activity, "温馨提示", "对不起，该功能登录后才能正常使用");

		} else {
			activity.queryAccountInfo();
		}

	}
}
