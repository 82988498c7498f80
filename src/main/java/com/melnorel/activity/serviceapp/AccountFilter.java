/*
 * Filters the recharge history adapter's account strings by prefix and hands the matches to the
 * activity's accounts list. performFiltering builds a FilterResults, and publishResults then
 * stores its values and notifies the adapter. An empty prefix yields a copy of every item.
 */
package com.melnorel.activity.serviceapp;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Account list filter
 */
final class AccountFilter extends Filter {
	
	/**
	 * Supplies the items to filter, the lock guarding them, and the activity that receives the
	 * results.
	 */
	final QbRechargeHistoryAdapter adapter;
	
	AccountFilter(QbRechargeHistoryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected final FilterResults performFiltering(CharSequence prefix) {
		FilterResults result = new FilterResults();
		// A null or empty prefix copies all items while holding the adapter's lock.
		if (prefix == null || prefix.length() == 0) {
			synchronized (adapter.lock) {
				ArrayList<String> list = new ArrayList<String>(
						adapter.items);
				result.values = list;
				result.count = list.size();
			}
		} else {
			String prefixString = prefix.toString();
			final int count = adapter.items.size();
			final ArrayList<String> newValues = new ArrayList<String>(
					count);

			for (int i = 0; i < count; i++) {
				final String value = (String) adapter.items.get(i);
				// Keeps strings that start with the prefix but differ from it; with items "123"
				// and "1234" and prefix "123", only "1234" survives.
				if (value.startsWith(prefixString)
						&& !value.equals(prefixString)) {
					newValues.add(value);
				}
			}
			result.values = newValues;
			result.count = newValues.size();
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final void publishResults(CharSequence constraint,
			FilterResults results) {
		adapter.activity.accounts = (List<String>) results.values;

		// A zero count invalidates the adapter instead of only refreshing it.
		if (results.count > 0) {
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyDataSetInvalidated();
		}
	}

}
