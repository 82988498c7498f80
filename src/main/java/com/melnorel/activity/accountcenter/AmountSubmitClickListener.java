/*
 * Checks the typed withdrawal amount against a 1000 limit through UiHelper.checkAmount and, if it
 * passes, starts one withdrawal through submitWithdraw.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;
import android.widget.Toast;
import android.graphics.Color;

import com.talrolor.pay.util.UiHelper;

final class AmountSubmitClickListener implements View.OnClickListener {

	final AccTakeCashActivity activity;

	AmountSubmitClickListener(AccTakeCashActivity acctakecashactivity) {
		activity = acctakecashactivity;
	}

	@Override
	public final void onClick(View view) {

		// Result 0 shows a toast and results 2 and 3 put a red message in tipView, each returning;
		// result 1 falls through to submission, as does any other code.
		int checkResult = UiHelper.checkAmount(
				activity.cashInput.getText().toString(), 1000.0F);

		switch (checkResult) {
		case 0:
			UiHelper.showToastWithDuration(activity, "请输入提现金额",
					Toast.LENGTH_LONG);
			return;

		case 1:
			break;

		case 2:
			activity.tipView.setText("小数点位数不能超过2位");
			activity.tipView.setTextColor(Color.RED);
			return;
		case 3:
			activity.tipView.setText("超过最大限额1000");
			activity.tipView.setTextColor(Color.RED);

			return;

		}

		// The processing flag is set just before submitWithdraw and cleared when WithdrawHandler
		// gets a message, so taps in between are ignored.
		if (activity.appConfig.isProcessing()) {
			return;
		} else {
			activity.appConfig.setProcessing(true);

			activity.submitWithdraw();
		}

	}

}
