/*
 * Opens the remote order screen for the detail screen's record. It passes the order reference, the
 * status string fixed at construction, and the trade time run through PayUtil.stripNonDigits.
 */
package com.melnorel.activity.tradingrecord;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.ipos.RemoteOrderAc;
import com.talrolor.pay.ui.PayUtil;

final class RemoteOrderClickListener implements View.OnClickListener {
	final RecordDetailActivity activity;

	/**
	 * Set once per listener, so every tap sends the same ordsts value.
	 */
	private final String stat;

	RemoteOrderClickListener(RecordDetailActivity activity, String stat) {
		this.activity = activity;
		this.stat = stat;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("ordno", activity.tradeBean.getOrderRef());
		intent.putExtra("ordsts", stat);
		intent.putExtra("orddt", PayUtil.stripNonDigits(activity.tradeBean
				.getTradeTime()));
		intent.setClass(activity, RemoteOrderAc.class);
		activity.startActivity(intent);
	}
}
