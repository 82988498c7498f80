/*
 * Caches a row's bank-name TextView so BankListAdapter4 can refill recycled rows.
 */
package com.melnorel.activity.ipos;

import android.widget.TextView;

final class BankListItemHolder {
	final BankListAdapter4 adapter;
	TextView bankNameView;

	BankListItemHolder(BankListAdapter4 bankListAdapter) {
		adapter = bankListAdapter;
	}
}
