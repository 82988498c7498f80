/*
 * Records the chosen payment option: channel gets its label and pendingCount its position, which
 * PaymentResultHandler later uses to index both options and itemList.
 */
package com.melnorel.activity.ipos;

import android.view.View;
import android.widget.AdapterView;

//支付方式选择的响应
final class BankSelectListener implements AdapterView.OnItemSelectedListener {

	BankSelectListener(IposCashierDeskAllPaymentActivity activity) {
		this.activity = activity;
	}
	
	final IposCashierDeskAllPaymentActivity activity;

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		activity.channel = activity.options[position];
		activity.pendingCount = position;
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
	}
}
