package com.melnorel.activity.accountcenter;

import android.view.View;

final class AmountFocusListener implements View.OnFocusChangeListener {

	final AccTakeCashActivity activity;

	AmountFocusListener(AccTakeCashActivity acctakecashactivity) {
		activity = acctakecashactivity;
	}

	@Override
	public final void onFocusChange(View view, boolean flag) {
		// When focus leaves a blank amount, a hint is shown and submit is disabled. Nothing here
		// enables it again.
		if (!flag && activity.amountEdit.getText().toString().trim().equals("")) {
			activity.amountTipView.setText("金额输入不能为空");
			activity.submitButton.setEnabled(false);
		}
	}
}
