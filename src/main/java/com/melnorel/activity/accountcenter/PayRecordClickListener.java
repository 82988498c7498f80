/*
 * Opens the payment flow for a record when the real-name status is "01" or "02"; otherwise it
 * calls realName. The counterpart name is sent as the payee number, and the amount minus its last
 * character is sent as charge, value and balance. The target is SecurityAuthenticationActivity for
 * an unbound account with a mobile number and login password, and
 * IposCashierDeskAllPaymentActivity otherwise.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melnorel.activity.ipos.IposCashierDeskAllPaymentActivity;
import com.melnorel.activity.ipos.SecurityAuthenticationActivity;

/**
 * pay 
 */
final class PayRecordClickListener implements View.OnClickListener{

	PayRecordClickListener(AccRecordDetailActivity activity){
		this.activity = activity;
	}
	
	final AccRecordDetailActivity activity;
	@Override
	public final void onClick(View v) {
		// 付款
		if (activity.appConfig.getRealNameStatus().equals("01")
				|| activity.appConfig.getRealNameStatus().equals("02")) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// phoneNum and chargeValue go in as one-element arrays; the same values also go in as
			// plain strings under other keys.
			bundle.putStringArray("phoneNum",
					new String[] { activity.tradeBean.getCounterpartName() });
			// Each trimmed amount drops the last character, so "8.00X" becomes "8.00"; an empty
			// amount throws.
			bundle.putStringArray("chargeValue", new String[] { activity.tradeBean.getAmount()
					.substring(0, activity.tradeBean.getAmount().length() - 1) });
			bundle.putString("ordno", activity.tradeBean.getOrderNo());
			bundle.putString("payphonnum", activity.tradeBean.getCounterpartName());
			bundle.putString("paycharge", activity.tradeBean.getAmount()
					.substring(0, activity.tradeBean.getAmount().length() - 1));
			bundle.putString("jf_balance", activity.tradeBean.getAmount()
					.substring(0, activity.tradeBean.getAmount().length() - 1));
			bundle.putString("goods", "收付款");
			bundle.putString("paytype", "01");
			bundle.putString("is_record", "yes");
			intent.putExtras(bundle);
			// getIsBind() is compared before the null checks run, so it must return a non-null
			// value. Only the mobile number and password are checked for null.
			if (activity.appConfig.getIsBind().equals("0")&&activity.appConfig.getMobileNo()!=null&&activity.appConfig.getLoginPassword()!=null) {
				intent.setClass(activity, SecurityAuthenticationActivity.class);
			} else {
				intent.setClass(activity, IposCashierDeskAllPaymentActivity.class);
			}
			activity.startActivity(intent);
		} else {
			activity.realName(activity);
		}
	}
}
