/*
 * Flags an empty withdrawal amount when cashInput loses focus, writing the message to tipView and
 * disabling nextButton; whitespace-only input counts as empty, and gaining focus does nothing.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

final class AmountFocusListener implements View.OnFocusChangeListener {

	final AccTakeCashActivity activity;

	AmountFocusListener(AccTakeCashActivity acctakecashactivity) {
		activity = acctakecashactivity;
	}

	@Override
	public final void onFocusChange(View view, boolean flag) {
		if (!flag && activity.cashInput.getText().toString().trim().equals("")) {
			activity.tipView.setText("金额输入不能为空");
			activity.nextButton.setEnabled(false);
		}
	}
}
