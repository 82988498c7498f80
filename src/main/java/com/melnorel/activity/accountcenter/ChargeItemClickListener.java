/*
 * Opens the charge detail screen for a record, but only when the real-name status is "01" or "02";
 * otherwise it calls realName. The bundle carries the record's order number, amount and start
 * date, along with the failure data, reason and trade type captured at construction. It also sets
 * a fixed pending status and the is_record flag "yes".
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melnorel.activity.serviceapp.ChargeItemInfoAc;

/**
 * charge
 */
final class ChargeItemClickListener implements View.OnClickListener {
	
	ChargeItemClickListener(AccRecordDetailActivity activity, String failureData_, String payWhy_, String tradeType_){
		this.activity  = activity;
		failureData = failureData_;
		payWhy = payWhy_;
		tradeType = tradeType_;
	}
	
	final AccRecordDetailActivity activity;
	private final String failureData;
	private final String payWhy;
	private final String tradeType;
	@Override
	public final void onClick(View v) {
		if (activity.appConfig.getRealNameStatus().equals("01")
				|| activity.appConfig.getRealNameStatus().equals("02")) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("ordno", activity.tradeBean.getOrderNo());
			bundle.putString("payphonnum", activity.tradeBean.getEndTime());
			// Drops the amount's last character, so a stored "12.50X" is sent as "12.50". An empty
			// amount makes substring(0, -1) throw.
			bundle.putString("paycharge", activity.tradeBean.getAmount()
					.substring(0, activity.tradeBean.getAmount().length() - 1));
			bundle.putString("startdata", activity.tradeBean.getStartDate());
			bundle.putString("starttime", "");
			bundle.putString("trndt", "");
			bundle.putString("failturedata", failureData);
			bundle.putString("paywhy", payWhy);
			bundle.putString("trctyp", tradeType);
			bundle.putString("rcvdt", "");
			bundle.putString("rcvtm", "");
			// The status name reads "awaiting receipt" and is sent together with status code W5.
			bundle.putString("ordstsnm", "等待收款");

			bundle.putString("ordsts", "W5");
			bundle.putString("is_record", "yes");

			intent.putExtras(bundle);
			intent.setClass(activity, ChargeItemInfoAc.class);
			activity.startActivity(intent);
		} else {
			activity.realName(activity);
		}
	}

}
