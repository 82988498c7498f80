/*
 * Adapts a list of account strings to rows of mobile_list_item, each showing the account text and
 * a delete icon. Rows are recycled through a ListItemViewHolder stored as the view tag. Every bind
 * attaches a fresh DeleteItemClickListener carrying the row's current position, which that
 * listener later uses to remove the item.
 */
package com.melnorel.activity.serviceapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnorel.R;

import java.util.ArrayList;

/**
 * List adapter for account
 */
final class AccountListAdapter extends BaseAdapter {
	
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Shared with DeleteItemConfirmListener, which removes entries from it directly; each element
	 * is cast to CharSequence when shown.
	 */
	ArrayList<?> items;
	final QbRechargeActivity activity;
	
	public AccountListAdapter(final QbRechargeActivity activity,final Context context, final ArrayList<?> items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position serves as the id, so an item's id changes when an earlier item is deleted.
		return position;
	}

	@Override
	public final View getView(final int position, View convertView,
			final ViewGroup parent) {
		ListItemViewHolder holder;
		// On first use of a row, the layout is inflated and its two views are cached in a holder;
		// a recycled row reuses the holder from its tag.
		if (convertView == null) {
			holder = new ListItemViewHolder(this);
			convertView = inflater.inflate(R.layout.mobile_list_item, null);
			holder.textView = (TextView) convertView
					.findViewById(R.id.accountInfo);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.delAccount);
			convertView.setTag(holder);
		} else {
			holder = (ListItemViewHolder) convertView.getTag();
		}
		holder.textView.setText((CharSequence) items.get(position));
		// Replaced on every bind so a recycled row never keeps the position of the item it showed
		// before.
		holder.imageView.setOnClickListener(new DeleteItemClickListener(this,position));
		return convertView;
	}
}
