/*
 * Supplies the phone-number dropdown rows for ChargeTalkAc. items holds the candidates given at
 * construction and is what SuggestionFilter searches. getCount, getItem and getView read
 * activity.list, which the filter replaces with each result, so the dropdown shows whatever was
 * last published. Each row shows one string with its delete icon hidden.
 */
package com.melnorel.activity.serviceapp;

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

/**
 * 下拉框手机账号补全功能适配
 *
 */
final class SuggestionAdapter extends BaseAdapter implements Filterable {

	private Context context;
	/**
	 * The full candidate source; filtering never changes it, it only copies or scans it.
	 */
	ArrayList items;
	final ChargeTalkAc activity;
    private SuggestionFilter filter;
    /**
     * Guards the copy of items made for an empty constraint.
     */
    final Object lock = new Object();
    /**
     * Caps the number of prefix matches; a value of 0 or less removes the cap.
     */
    int maxSuggestions = 5;
	private LayoutInflater inflater;

	public SuggestionAdapter(ChargeTalkAc activity,
			Context context, ArrayList items) {
		super();
		this.activity = activity;
		this.context = context;
		this.items = items;
		this.maxSuggestions = 5;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		// The count comes from activity.list, not items, so before any filtering it reflects
		// whatever list the activity assigned.
		return this.activity.list.size();
	}

	@Override
	public final Filter getFilter() {
		// One filter is created lazily and reused for every query.
		if (this.filter == null)
	        this.filter = new SuggestionFilter(this, (byte)0);
	    return this.filter;
	}

	@Override
	public final Object getItem(int i) {
		return this.activity.list.get(i);
	}

	@Override
	public final long getItemId(int i) {
		// The row position serves as its id; ids are not stable across filtering.
		return i;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		ItemHolder holder;
		// A new row is inflated only when no recycled view is given; recycled rows reuse the
		// ItemHolder stored in their tag.
		if (convertView == null) {
			holder = new ItemHolder(this);
			convertView = this.inflater.inflate(R.layout.mobile_list_item, null);
			holder.accountText = ((TextView) convertView
					.findViewById(R.id.accountInfo));
			holder.deleteButton = ((ImageView) convertView
					.findViewById(R.id.delAccount));
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		holder.accountText
				.setText((CharSequence) this.activity.list.get(position));
		// The delete icon is hidden on every row, recycled ones included.
		holder.deleteButton.setVisibility(View.GONE);
		return convertView;
	}
}
