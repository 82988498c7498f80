/*
 * Deletes a confirmed account row from AccountListAdapter's items and from accountDb. It then
 * reloads the recent accounts and puts the first one into the QQ number field, or leaves the field
 * empty when the database returns none.
 */
package com.melnorel.activity.serviceapp;

import android.content.DialogInterface;

import com.talrolor.pay.util.PayInfo;

/**
 * 确认删除事件处理
 */
final class DeleteItemConfirmListener implements DialogInterface.OnClickListener {

	final DeleteItemClickListener parent;

	private final int position;

	DeleteItemConfirmListener(DeleteItemClickListener parent, final int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// remove(position) yields the account string; the remove(Object) after it removes another
		// equal entry only when one exists.
		String account = (String) parent.adapter.items.remove(position);
		parent.adapter.items.remove(account);
		parent.adapter.notifyDataSetChanged();
		parent.adapter.activity.accountDb.deleteAccount(account);
		parent.adapter.activity.qqNumberInput.setText("");
		parent.adapter.activity.accountList = parent.adapter.activity.accountDb
				.listRecentAccounts();
		if (parent.adapter.activity.accountList.size() > 0) {
			PayInfo info = new PayInfo();
			info = (PayInfo) parent.adapter.activity.accountList.get(0);
			// Shows the newest remaining account with the cursor at its end.
			parent.adapter.activity.qqNumberInput.setText(info.getText());
			parent.adapter.activity.qqNumberInput.setSelection(info.getText()
					.length());
		}
	}
}
