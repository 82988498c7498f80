/*
 * Confirms deletion of an account row in AccountListAdapter. An open account popup is dismissed
 * first so the dialog does not appear over it. "是" (yes) goes to DeleteItemConfirmListener with
 * the captured position, and "否" (no) goes to CancelItemDialogListener.
 */
package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.view.View;

import com.melnorel.R;

/**
 * 删除列表项点击事件处理
 */
final class DeleteItemClickListener implements View.OnClickListener {

	private final int position;
	final AccountListAdapter adapter;

	DeleteItemClickListener(AccountListAdapter adapter,final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		// The popup may be null or already hidden; dismiss is called only when it is showing.
		if (adapter.activity.accountPopup != null
				&& adapter.activity.accountPopup.isShowing()) {
			adapter.activity.accountPopup.dismiss();
		}

		AlertDialog ad = new AlertDialog.Builder(
				adapter.activity).create();
		ad.setButton("是",
				new DeleteItemConfirmListener(this,position));
		ad.setButton2("否", new CancelItemDialogListener(this,ad));
		ad.setCanceledOnTouchOutside(false);// 设置不接收点击对话框外的事件
		ad.setIcon(R.drawable.tooltip_error);
		ad.setTitle("温馨提示");
		ad.setMessage("是否从列表中删除此账号？");
		ad.show();
	}
}
