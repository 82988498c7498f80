/*
 * Confirms deletion of one saved account. It removes the account from the adapter's items and from
 * the account store, then refills the login fields from the first remaining stored account, or
 * blanks them when none is left.
 */
package com.melnorel.activity.login;

import android.content.DialogInterface;

import com.talrolor.pay.util.TransactionInfo;

final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	ConfirmDeleteListener(DeleteAccountClickListener deleteaccountclicklistener,
			int position) {
		super();
		parent = deleteaccountclicklistener;
		this.position = position;

	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// remove(int) returns the removed phone string, which then serves as the key for the store
		// deletion; position is the row index given when the row was bound.
		String phoneNumber = (String) parent.adapter.items.remove(position);
		// Removing by value then drops one more copy of the same phone string, if items held a
		// duplicate.
		parent.adapter.items.remove(phoneNumber);
		parent.adapter.notifyDataSetChanged();
		parent.adapter.activity.accountStore.deleteAccount(phoneNumber);
		parent.adapter.activity.phoneInput.setText("");
		parent.adapter.activity.savedAccounts = parent.adapter.activity.accountStore
				.queryAll();
		if (parent.adapter.activity.savedAccounts.size() > 0) {
			TransactionInfo accountInfo = new TransactionInfo();
			// textWatcherEnabled stays false while these setText and setChecked calls run, and is
			// restored right after them.
			parent.adapter.activity.textWatcherEnabled = false;
			accountInfo = (TransactionInfo) parent.adapter.activity.savedAccounts.get(0);
			parent.adapter.activity.phoneInput.setText(accountInfo
					.getOrderName());
			parent.adapter.activity.passwordInput.setText(accountInfo
					.getOrderDesc());
			// A stock above 0 checks remember-password and a price above 0 checks auto-login; for
			// example, stock 1 and price 0 remember the password without auto-login.
			parent.adapter.activity.rememberCheck.setChecked(accountInfo
					.getStock() > 0);
			parent.adapter.activity.autoLoginCheck.setChecked(accountInfo
					.getPrice() > 0);
			parent.adapter.activity.textWatcherEnabled = true;
		} else {
			parent.adapter.activity.passwordInput.setText("");
			// 是否记住密码
			parent.adapter.activity.rememberCheck.setChecked(false);
			// 是否自动登录
			parent.adapter.activity.autoLoginCheck.setChecked(false);
		}

	}

	final DeleteAccountClickListener parent;

	private final int position;
}
