/*
 * Holds one row's text and delete views so that recycled rows skip repeated findViewById lookups.
 */
package com.melnorel.activity.login;

import android.widget.ImageView;
import android.widget.TextView;

final class AccountViewHolder {
	TextView accountText;
	ImageView deleteButton;
	final AccountListAdapter owner;

	AccountViewHolder(AccountListAdapter adapter) {
		super();

		owner = adapter;

	}
}
