/*
 * Feeds the login screen's account drop-down. The row count and row text come from the activity's
 * accountList, while items holds the full list that AccountFilter searches and
 * ConfirmDeleteListener removes from. Each row reuses a view that keeps an AccountViewHolder in
 * its tag, and each row's delete button is wired to that row's position.
 */
package com.melnorel.activity.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnorel.R;

import java.util.ArrayList;

final class AccountListAdapter extends BaseAdapter implements Filterable {
	private Context context;
	ArrayList items;
	/**
	 * Guards the copy of items that AccountFilter takes when it returns everything.
	 */
	final Object itemsLock = new Object();
	private int maxItems;
	private LayoutInflater inflater;
	private AccountFilter filter;

	final LoginActivity activity;

	public AccountListAdapter(LoginActivity activity, Context context,
			ArrayList items) {
		maxItems = 5;
		this.activity = activity;
		this.context = context;
		this.items = items;
		maxItems = 5;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		return activity.accountList.size();
	}

	@Override
	public final Filter getFilter() {
		// The filter is created on the first call and the same instance is returned on later
		// calls.
		if (filter == null)
			filter = new AccountFilter(this, (byte) 0);
		return filter;
	}

	@Override
	public final Object getItem(int position) {
		return activity.accountList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return (long) position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AccountViewHolder holder;

		// A new row inflates the layout and caches its two child views in the tag, while a
		// recycled row reads them back from the tag.
		if (convertView == null) {
			holder = new AccountViewHolder(this);
			convertView = inflater.inflate(R.layout.mobile_list_item, null);
			holder.accountText = ((TextView) convertView
					.findViewById(R.id.accountInfo));
			holder.deleteButton = ((ImageView) convertView
					.findViewById(R.id.delAccount));
			convertView.setTag(holder);
		} else {
			holder = (AccountViewHolder) convertView.getTag();
		}

		holder.accountText.setText((CharSequence) activity.accountList
				.get(position));
		// A new listener is set on every bind, because a recycled row can show a different
		// position.
		holder.deleteButton
				.setOnClickListener(new DeleteAccountClickListener(this,
						position));

		return convertView;
	}
}
