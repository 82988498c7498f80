/*
 * Narrows the adapter's saved account strings to those that begin with the typed text, and hands
 * the result to the login activity's accountList, which the adapter reads for its row count and
 * row text. As android.widget.Filter does, performFiltering runs on a worker thread and
 * publishResults runs afterwards on the UI thread.
 */
package com.melnorel.activity.login;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

final class AccountFilter extends Filter {
	private AccountFilter(AccountListAdapter accountlistadapter) {
		super();
		adapter = accountlistadapter;
	}

	@Override
	protected final Filter.FilterResults performFiltering(
			CharSequence constraint) {

		Filter.FilterResults results = new Filter.FilterResults();

		// A null or empty constraint returns a copy of every item, taken while holding itemsLock.
		if (null == constraint || 0 == constraint.length()) {
			synchronized (adapter.itemsLock) {
				ArrayList values = new ArrayList(adapter.items);
				results.values = values;
				results.count = values.size();
			}
		} else {
			String matchString = constraint.toString();
			int count = adapter.items.size();
			ArrayList<String> newValues = new ArrayList<String>(count);

			for (int i = 0; i < count; i++) {
				String item = (String) adapter.items.get(i);
				// Keeps prefix matches but drops an exact match: typing "138" keeps "13800" and
				// "1381", while typing "13800" drops "13800" itself.
				if (item.startsWith(matchString) && !item.equals(matchString)) {
					newValues.add(item);
				}
			}
			results.values = newValues;
			results.count = newValues.size();
		}
		return results;
	}

	@Override
	protected final void publishResults(CharSequence constraint,
			Filter.FilterResults results) {
		adapter.activity.accountList = (List) results.values;
		// A non-empty result refreshes the rows, and zero results invalidate the list.
		if (results.count > 0) {
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyDataSetInvalidated();
		}

	}

	/**
	 * The byte argument is ignored and only forwards to the private constructor.
	 */
	AccountFilter(AccountListAdapter accountlistadapter, byte byte0) {
		this(accountlistadapter);
	}

	final AccountListAdapter adapter;
}
