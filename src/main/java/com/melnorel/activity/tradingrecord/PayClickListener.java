/*
 * Starts payment of a record from the detail screen. With real-name status "01" or "02", it builds
 * an extras bundle from the record's trade bean. That bundle goes to the security authentication
 * screen for an unbound account with a stored mobile number and login password, or to the cashier
 * desk otherwise. Any other status calls the activity's realName prompt instead.
 */
package com.melnorel.activity.tradingrecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melnorel.activity.ipos.IposCashierDeskAllPaymentActivity;
import com.melnorel.activity.ipos.SecurityAuthenticationActivity;

final class PayClickListener implements View.OnClickListener {
	final RecordDetailActivity activity;

	PayClickListener(RecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.appConfig.getRealNameStatus().equals("01")
				|| activity.appConfig.getRealNameStatus().equals("02")) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			String[] phone = new String[] { activity.tradeBean.getCounterpartName() };
			// The amount is the trade note minus its last character, so "25.00X" becomes "25.00".
			// An empty note throws StringIndexOutOfBoundsException because the end index would be
			// -1.
			String[] value = new String[] { activity.tradeBean.getTradeNote().substring(
					0, activity.tradeBean.getTradeNote().length() - 1) };
			// The same trimmed amount fills chargeValue, paycharge and jf_balance, and the
			// counterpart name fills both phoneNum and payphonnum.
			bundle.putStringArray("phoneNum", phone);
			bundle.putStringArray("chargeValue", value);
			bundle.putString("ordno", activity.tradeBean.getOrderRef());
			bundle.putString("payphonnum", activity.tradeBean.getCounterpartName());
			bundle.putString("paycharge", activity.tradeBean.getTradeNote().substring(
					0, activity.tradeBean.getTradeNote().length() - 1));
			bundle.putString("jf_balance", activity.tradeBean.getTradeNote().substring(
					0, activity.tradeBean.getTradeNote().length() - 1));
			bundle.putString("goods", "收付款");
			bundle.putString("paytype", "01");
			bundle.putString("is_record", "yes");
			intent.putExtras(bundle);
			// All three conditions must hold for the authentication route; any bind value other
			// than "0" goes straight to the cashier desk.
			if (activity.appConfig.getIsBind().equals("0")
					&& activity.appConfig.getMobileNo() != null
					&& activity.appConfig.getLoginPassword() != null) {
				intent.setClass(activity, SecurityAuthenticationActivity.class);
			} else {
				intent.setClass(activity,
						IposCashierDeskAllPaymentActivity.class);
			}
			activity.startActivity(intent);
		} else {
			activity.realName(activity);
		}
	}
}
