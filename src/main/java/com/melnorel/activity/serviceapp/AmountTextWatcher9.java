/*
 * Watches amountEdit on TopSpeedPaymentModifyMoneyActivity: onTextChanged strips a leading zero,
 * and afterTextChanged refreshes the submit button and warns when the entered amount exceeds
 * maxAmount.
 */
package com.melnorel.activity.serviceapp;

import android.text.Editable;

import com.talrolor.pay.util.UiHelper;

final class AmountTextWatcher9 implements android.text.TextWatcher {
	final TopSpeedPaymentModifyMoneyActivity activity;

	AmountTextWatcher9(TopSpeedPaymentModifyMoneyActivity e) {
		activity = e;
	}

	@Override
	public final void afterTextChanged(Editable editable) {

		TopSpeedPaymentModifyMoneyActivity.updateSubmitButton(activity);
		String s2 = activity.amountEdit.getText().toString();
		try {
			// Empty text is skipped by the length check before parsing; text that is not an int or
			// overflows it (for example 99999999999), or a non-numeric maxAmount, throws and is
			// swallowed below, so no warning appears.
			if (s2.length() > 0 && Integer.parseInt(s2) > Integer.parseInt(activity.maxAmount))
				UiHelper.showToastWithDuration(activity, "输入的柜台付金额不能大于最高限额："
						+ activity.maxAmount + "元", 2);
		} catch (NumberFormatException e) {
			return;
		}

	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
		String s1 = activity.amountEdit.getText().toString();
		if (s1.length() > 0) {
			// strip a leading zero from the entered amount
			if (s1.charAt(0) == '0') {
				StringBuffer stringbuffer = new StringBuffer(s1);
				// setText fires this watcher again, so zeros go one per pass: 005 becomes 05, then
				// 5, and a lone 0 becomes empty.
				activity.amountEdit.setText(stringbuffer.delete(0, 1).toString());
			}
		}
	}
}
