/*
 * Asks the user to confirm rejecting a payment to the counterpart, but only when the real-name
 * status is "01" or "02"; otherwise realName runs. The dialog is stored in activity.dialog so that
 * its confirm and cancel listeners, which reach it through this listener, can dismiss it.
 */
package com.melnorel.activity.accountcenter;

import android.app.AlertDialog;
import android.view.View;

import com.melnorel.R;

/**
 * reject payment
 */
final class RejectPaymentClickListener implements View.OnClickListener {
	
	RejectPaymentClickListener(AccRecordDetailActivity activity){
		this.activity = activity;
	}

	final AccRecordDetailActivity activity;
	@Override
	public final void onClick(View v) {
		if (activity.appConfig.getRealNameStatus().equals("01")
				|| activity.appConfig.getRealNameStatus().equals("02")) {
			// Logs the counterpart number and payee name to standard output.
			System.out.println("收款号码 ----->>>>" + activity.tradeBean.getCounterpartName());
			System.out.println("收款人 ----->>>>" + activity.tradeBean.getPayeeName());
			// Every click builds a new dialog and overwrites the stored reference.
			activity.dialog = new AlertDialog.Builder(activity).create();
			activity.dialog.setButton("确 定", new RejectPaymentConfirmListener(this));
			activity.dialog.setButton2("取 消", new RejectPaymentCancelListener(this));
			activity.dialog.setIcon(R.drawable.tooltip_beep_on_error);
			activity.dialog.setMessage("您确定要拒绝对" + activity.tradeBean.getCounterpartName() + "付款吗?");
			activity.dialog.setTitle("拒绝付款");
			activity.dialog.show();
		} else {
			activity.realName(activity);
		}
	}

}
