/*
 * Keeps the pay button enabled only while the input holds exactly six characters; five or seven
 * both disable it, and the check runs on every text change.
 */
package com.melnorel.activity.ipos;

import android.text.Editable;
import android.text.TextWatcher;

//输入6位时，确认按钮才可点击
final class PaymentCodeWatcher implements TextWatcher {
	final IposCashierDeskAllPaymentActivity activity;
	
	PaymentCodeWatcher(IposCashierDeskAllPaymentActivity cashierActivity) {
		activity = cashierActivity;
	}
	
	@Override
	public final void afterTextChanged(Editable editable) {}

	@Override
	public final void beforeTextChanged(CharSequence text, int i, int j, int k) {}

	@Override
	public final void onTextChanged(CharSequence text, int i, int j, int k) {
		if (text.length() == 6)
			activity.payButton.setEnabled(true);
		else
			activity.payButton.setEnabled(false);
	}
}
