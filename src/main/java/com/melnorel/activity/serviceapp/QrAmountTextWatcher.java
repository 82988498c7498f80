/*
 * Keeps the scan button enabled only while the amount text is not a zero form, blank, or starting
 * with a dot.
 */
package com.melnorel.activity.serviceapp;

import android.text.Editable;
import android.text.TextWatcher;

final class QrAmountTextWatcher implements TextWatcher {
	
	final QrCodeGatheringActivity activity;
	
	QrAmountTextWatcher(QrCodeGatheringActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// 判断当前能否点击确定
		String amoTemp = activity.moneyInput
				.getText().toString().trim();
		// After trimming, "0", "0.0", "0.00", "0.", "" and ".5" disable the button; "12" and
		// "0.000" enable it, and ScanButtonClickListener's pattern still checks the format on
		// click.
		if (amoTemp.equals("0") || amoTemp.equals("0.0")
				|| amoTemp.equals("0.00") || amoTemp.equals("0.")
				|| amoTemp.equals("") || amoTemp.equals(null)
				|| amoTemp.startsWith(".")) {
			activity.scanButton.setEnabled(false);
		} else {
			activity.scanButton.setEnabled(true);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}
}
