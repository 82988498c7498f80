/*
 * Asks the user to confirm revoking a receipt they started, naming the record by getEndTime, with
 * no real-name check. The dialog is kept in activity.dialog for its confirm and cancel listeners
 * to dismiss.
 */
package com.melnorel.activity.accountcenter;

import android.app.AlertDialog;
import android.view.View;

import com.melnorel.R;

/**
 * revoke receipt
 */
final class RevokeReceiptClickListener implements View.OnClickListener {
	RevokeReceiptClickListener(AccRecordDetailActivity activity){
		this.activity = activity;
	}
	
	final AccRecordDetailActivity activity;
	@Override
	public final void onClick(View v) {
		activity.dialog = new AlertDialog.Builder(activity).create();
		activity.dialog.setButton("确 定",   new RevokeReceiptConfirmListener(this));
		activity.dialog.setButton2("取 消",   new RevokeReceiptCancelListener(this));
		activity.dialog.setIcon(R.drawable.tooltip_beep_on_error);
		activity.dialog.setMessage("您确定要撤销对" + activity.tradeBean.getEndTime() + "发起收款吗?");
		activity.dialog.setTitle("撤销发起收款");
		activity.dialog.show();
	}

}
