/*
 * Asks for confirmation before rejecting a payment on the detail screen. With real-name status
 * "01" or "02", it shows an alert naming the counterpart and stores it in the activity's shared
 * dialog field, where both button listeners dismiss it. Other statuses go to the realName prompt.
 */
package com.melnorel.activity.tradingrecord;

import android.app.AlertDialog;
import android.view.View;

import com.melnorel.R;

final class RejectPaymentClickListener implements View.OnClickListener {
	final RecordDetailActivity activity;

	RejectPaymentClickListener(RecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.appConfig.getRealNameStatus().equals("01")
				|| activity.appConfig.getRealNameStatus().equals("02")) {
			System.out.println("收款号码 ----->>>>" + activity.tradeBean.getCounterpartName());
			System.out.println("收款人 ----->>>>" + activity.tradeBean.getPayeeName());
			// Replaces any earlier dialog in the field; the buttons dismiss whatever the field
			// holds at the moment they are tapped.
			activity.dialog = new AlertDialog.Builder(activity).create();
			activity.dialog.setButton("确 定",
					new RejectConfirmListener(this));
			activity.dialog.setButton2("取 消", new RejectCancelListener(this));
			activity.dialog.setIcon(R.drawable.tooltip_beep_on_error);
			activity.dialog.setMessage("您确定要拒绝对" + activity.tradeBean.getCounterpartName()
					+ "付款吗?");
			activity.dialog.setTitle("拒绝付款");
			activity.dialog.show();
		} else {
			activity.realName(activity);
		}
	}
}
