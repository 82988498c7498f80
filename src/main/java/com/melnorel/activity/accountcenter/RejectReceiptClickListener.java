/*
 * Asks the user to confirm rejecting a receipt, named by the record's getEndTime, when the
 * real-name status is "01" or "02"; otherwise realName runs. The dialog goes into activity.dialog,
 * where the paired confirm and cancel listeners find it and dismiss it.
 */
package com.melnorel.activity.accountcenter;

import android.app.AlertDialog;
import android.view.View;

import com.melnorel.R;

/**
 * reject receipt
 */
final class RejectReceiptClickListener implements View.OnClickListener {

	RejectReceiptClickListener(AccRecordDetailActivity activity){
		this.activity  = activity;
	}
	
	final AccRecordDetailActivity activity;
	@Override
	public final void onClick(View v) {
		if (activity.appConfig.getRealNameStatus().equals("01")
				|| activity.appConfig.getRealNameStatus().equals("02")) {
			// Each click replaces the dialog stored on the activity.
			activity.dialog = new AlertDialog.Builder(activity).create();
			activity.dialog.setButton("确 定",   new RejectReceiptConfirmListener(this));
			activity.dialog.setButton2("取 消",   new RejectReceiptCancelListener(this));
			activity.dialog.setIcon(R.drawable.tooltip_beep_on_error);
			activity.dialog.setMessage("您确定要拒绝对" + activity.tradeBean.getEndTime() + "收款吗?");
			activity.dialog.setTitle("拒绝收款");
			activity.dialog.show();
		} else {
			activity.realName(activity);
		}
	}

}
