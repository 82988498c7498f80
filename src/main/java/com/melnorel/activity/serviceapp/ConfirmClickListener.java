/*
 * Checks the amount before TopSpeedPaymentModifyMoneyActivity.modifyMoney runs, using appConfig's
 * requesting flag to drop clicks while a request is in flight.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

import com.talrolor.pay.ui.DialogUtil;

final class ConfirmClickListener implements android.view.View.OnClickListener {
	final TopSpeedPaymentModifyMoneyActivity activity;

	ConfirmClickListener(TopSpeedPaymentModifyMoneyActivity e) {
		activity = e;
	}

	@Override
	public final void onClick(View view) {
		if (!activity.appConfig.isRequesting()) {
			int i;
			int j;
			try {
				i = Integer.parseInt(activity.amountEdit.getText().toString());
				j = Integer.parseInt(activity.maxAmount);
			} catch (NumberFormatException e) {
				// Empty or non-integer input returns here, before the flag is set, so the next
				// click can try again.
				return;
			}
			activity.appConfig.setRequesting(true);
			if (i > j) {
				activity.appConfig.setRequesting(false);
				DialogUtil.showAlert(activity, "温馨提示", "输入的柜台付金额不能大于最高限额："
						+ activity.maxAmount + "元");
			} else {
				// The flag stays set after this call; ModifyMoneyHandler clears it when the
				// response arrives.
				activity.modifyMoney();
			}
		}
	}
}
