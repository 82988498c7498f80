/*
 * Turns a list of HashMap rows into list rows inflated from the bank item layout, each showing
 * that row's "bank_name" value. getView reuses a recycled row through the holder kept in the
 * view's tag, so the label lookup runs only when a row is first inflated. The holder field is
 * shared across calls and overwritten on each one.
 */
package com.melnorel.activity.accountcenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnorel.R;

import java.util.HashMap;
import java.util.List;

final class BankListAdapter2 extends BaseAdapter {

	public BankListAdapter2(AccBankListActivity accbanklistactivity,
			Context context1, List list) {
		pageSize = 20;
		holder = null;
		activity = accbanklistactivity;
		context = context1;
		inflater = LayoutInflater.from(context);
		items = list;
	}

	/**
	 * A null or empty list gives 0, so the list shows no rows and getView is not asked for any.
	 */
	public final int getCount() {
		int count;
		if (items != null && items.size() > 0)
			count = items.size();
		else
			count = 0;
		return count;
	}

	public final Object getItem(int count) {
		return items.get(count);
	}

	public final long getItemId(int count) {
		// Every row reports id 0, so row ids cannot tell items apart.
		return 0L;
	}

	public final View getView(int count, View view, ViewGroup viewgroup) {
		if (view == null) {
			holder = new BankListTextHolder(activity);
			view = inflater.inflate(R.layout.syf_bank_item, null);
			holder.setLabel((TextView) view.findViewById(R.id.bank_name));
			view.setTag(holder);
		} else {
			holder = (BankListTextHolder) view.getTag();
		}
		// Each element is cast to HashMap and its "bank_name" value to String before display.
		if (items != null && items.size() != 0)
			holder.getLabel().setText(
					(String) ((HashMap) items.get(count)).get("bank_name"));
		return view;
	}

	public final int getViewTypeCount() {
		return super.getViewTypeCount();
	}

	public int pageSize;
	private BankListTextHolder holder;
	private Context context;
	private LayoutInflater inflater;
	private List items;
	final AccBankListActivity activity;
}
