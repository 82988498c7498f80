/*
 * Asks the user to confirm revoking a payment they started to the counterpart. Unlike the reject
 * listeners, it makes no real-name check. The dialog is kept in activity.dialog for its confirm
 * and cancel listeners to dismiss.
 */
package com.melnorel.activity.accountcenter;

import android.app.AlertDialog;
import android.view.View;

import com.melnorel.R;

/**
 * revoke payment
 */
final class RevokePaymentClickListener implements View.OnClickListener{

	RevokePaymentClickListener(AccRecordDetailActivity activity){
		this.activity = activity;
	}
	
	final AccRecordDetailActivity activity;
	@Override
	public final void onClick(View v) {
		activity.dialog = new AlertDialog.Builder(activity).create();
		activity.dialog.setButton("确 定", new RevokePaymentConfirmListener(this));
		activity.dialog.setButton2("取 消", new RevokePaymentCancelListener(this));
		activity.dialog.setIcon(R.drawable.tooltip_beep_on_error);
		activity.dialog.setMessage("您确定要撤销对" + activity.tradeBean.getCounterpartName() + "付款吗?");
		activity.dialog.setTitle("撤销发起付款");
		activity.dialog.show();
	}

}
