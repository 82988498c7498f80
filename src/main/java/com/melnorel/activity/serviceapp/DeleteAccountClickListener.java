/*
 * Asks for confirmation before deleting one account from the recharge history list. The "是" (yes)
 * button goes to DeleteAccountConfirmListener with the row position captured here, "否" (no) goes
 * to CancelDialogListener, and touches outside the dialog do not cancel it.
 */
package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.view.View;

import com.melnorel.R;

/**
 * 删除记录点击事件处理
 */
final class DeleteAccountClickListener implements View.OnClickListener {
	
	private final int position;
	final QbRechargeHistoryAdapter adapter;
	
	DeleteAccountClickListener(QbRechargeHistoryAdapter adapter,final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		AlertDialog ad = new AlertDialog.Builder(
				adapter.activity).create();
		ad.setButton("是",
				new DeleteAccountConfirmListener(this,position));
		ad.setButton2("否", new CancelDialogListener(this,ad));
		ad.setCanceledOnTouchOutside(false);// 设置不接收点击对话框外的事件
		ad.setIcon(R.drawable.tooltip_error);
		ad.setTitle("温馨提示");
		ad.setMessage("是否从列表中删除此账号？");
		ad.show();
	}
}
