/*
 * Opens RemoteOrderAc for the record's order with no real-name check. The order number and the
 * date view's digits are sent both as direct extras and inside a nested bundle under "bundle". The
 * status passed at construction is sent only as a direct extra.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melnorel.activity.ipos.RemoteOrderAc;
import com.talrolor.pay.ui.PayUtil;

/**
 * remote order
 */
final class RemoteOrderClickListener implements View.OnClickListener{

	RemoteOrderClickListener(AccRecordDetailActivity activity, String status_, TextView dateView_){
		this.activity = activity;
		status = status_;
		dateView = dateView_;
	}
	
	final AccRecordDetailActivity activity;
	private final String status;
	private final TextView dateView;
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("ordno", activity.tradeBean.getOrderNo());
		intent.putExtra("ordsts", status);
		// The date is read from the view at click time, not at construction, so it reflects the
		// text shown when tapped.
		intent.putExtra("orddt", PayUtil.stripNonDigits(dateView.getText().toString()));
		Bundle bundle = new Bundle();
		bundle.putString("ordno", activity.tradeBean.getOrderNo());
		bundle.putString("orddt", PayUtil.stripNonDigits(dateView.getText().toString()));
		intent.putExtra("bundle", bundle);
		intent.setClass(activity, RemoteOrderAc.class);
		activity.startActivity(intent);
	}
	
}
