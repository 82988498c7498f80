/*
 * On click, starts AccNetBankRecharge1Activity with recharge_type set to "1", which the inline
 * comment marks as online-banking recharge; nothing else is passed along.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;

final class NetBankRechargeClickListener2 implements View.OnClickListener {

	final AccRechargeActivity activity;

	NetBankRechargeClickListener2(AccRechargeActivity activity) {
		this.activity = activity;
	}

	/**
	 * 跳转至网银充值页面
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("recharge_type", "1");// 网银充值
		intent.setClass(activity, AccNetBankRecharge1Activity.class);
		activity.startActivity(intent);
	}
}
