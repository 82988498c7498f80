/*
 * Row tag for ReceiptsBankListAdapter, holding the bank-name TextView found once when the row is
 * inflated.
 */
package com.melnorel.activity.ipos;

import android.widget.TextView;

final class ReceiptsBankListItemHolder {
	final ReceiptsBankListAdapter adapter;
	TextView nameView;

	ReceiptsBankListItemHolder(ReceiptsBankListAdapter bankListAdapter) {
		adapter = bankListAdapter;
	}
}
