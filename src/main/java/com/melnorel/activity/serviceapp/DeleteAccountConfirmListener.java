/*
 * Deletes a confirmed account from the history adapter's list and from accountDb. It then reloads
 * the recent accounts and fills the QQ number field with the first one, or leaves the field blank
 * when none remain.
 */
package com.melnorel.activity.serviceapp;

import android.content.DialogInterface;

import com.talrolor.pay.util.PayInfo;

/**
 * 确认删除记录事件处理
 */
final class DeleteAccountConfirmListener
implements DialogInterface.OnClickListener {

	final DeleteAccountClickListener listener;

	private final int position;

	DeleteAccountConfirmListener(DeleteAccountClickListener listener,
			final int position) {
		this.listener = listener;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// remove(position) returns the account string; the following remove(Object) drops one more
		// equal entry only if the list held a duplicate.
		String account = (String) listener.adapter.items.remove(position);
		listener.adapter.items.remove(account);
		listener.adapter.notifyDataSetChanged();
		listener.adapter.activity.accountDb.deleteAccount(account);
		// The field is cleared first so it stays empty when no account is left.
		listener.adapter.activity.qqNumberInput.setText("");
		listener.adapter.activity.accountList = listener.adapter.activity.accountDb
				.listRecentAccounts();
		if (listener.adapter.activity.accountList.size() > 0) {
			PayInfo info = new PayInfo();
			// The first element of listRecentAccounts is shown, with the cursor placed after its
			// last character.
			info = (PayInfo) listener.adapter.activity.accountList.get(0);
			listener.adapter.activity.qqNumberInput.setText(info.getText());
			listener.adapter.activity.qqNumberInput.setSelection(info.getText()
					.length());
		}
	}
}
