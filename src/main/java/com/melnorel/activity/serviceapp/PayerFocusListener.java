/*
 * When a row's phone field gains focus and NFC reading isn't already marked started, it marks it
 * started and records the row. It then opens PayingInfoActivity with the current phoneNumbers and
 * chargeValues maps and the row position, and finishes this screen.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class PayerFocusListener implements View.OnFocusChangeListener {
	final PayerListAdapter adapter;
	private final int position;
	PayerFocusListener(PayerListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
				if (!adapter.activity.config.isNfcStarted()) {
					adapter.activity.currentIndex = position;
					// Set before starting the activity, so further focus events do not launch it
					// again.
					adapter.activity.config.setNfcStarted(true);
					System.out.println("收付款 NFC ############");
					Intent intent =new Intent();
					Bundle bundle = new Bundle();
					//保存起来当前的
					intent.putExtra("phoneNum", adapter.activity. phoneNumbers);
					intent.putExtra("chargeValue", adapter.activity. chargeValues);
					bundle.putString("titlename", "我要收款");
					bundle.putInt("position", position);
					
					intent.putExtras(bundle);
					adapter.activity.startActivity(intent.setClass(adapter.activity,
							PayingInfoActivity.class));
					// This screen closes, so the maps put in the intent carry what the user has
					// entered so far.
					adapter.activity.finish();
				}
		}
	}
}
