/*
 * Disables the activity's scan button when the amount field's trimmed text is empty at any focus
 * change, whether focus is gained or lost; non-empty text leaves the button as it is.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

final class AmountFocusChangeListener implements View.OnFocusChangeListener {
	
	final QrCodeGatheringActivity activity;
	
	AmountFocusChangeListener(QrCodeGatheringActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		String amoTemp = activity.moneyInput.getText()
				.toString().trim();
		if ("".equals(amoTemp) || amoTemp == null) {
			activity.scanButton.setEnabled(false);
		}
	}
}
