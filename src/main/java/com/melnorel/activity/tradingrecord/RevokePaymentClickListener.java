/*
 * Asks for confirmation before revoking a payment the user started, with no real-name check. The
 * alert names the counterpart and is kept in the activity's dialog field.
 * RevokePaymentConfirmListener dismisses it and calls requestReceiveDetail, while the cancel
 * listener only dismisses it.
 */
package com.melnorel.activity.tradingrecord;

import android.app.AlertDialog;
import android.view.View;

import com.melnorel.R;

final class RevokePaymentClickListener implements View.OnClickListener {
	final RecordDetailActivity activity;

	RevokePaymentClickListener(RecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog = new AlertDialog.Builder(activity)
				.create();
		activity.dialog.setButton("确 定",
				new RevokePaymentConfirmListener(this));
		activity.dialog.setButton2("取 消",
				new RevokePaymentCancelListener(this));
		activity.dialog.setIcon(R.drawable.tooltip_beep_on_error);
		activity.dialog.setMessage("您确定要撤销对" + activity.tradeBean.getCounterpartName()
				+ "付款吗?");
		activity.dialog.setTitle("撤销发起付款");
		activity.dialog.show();
	}
}
