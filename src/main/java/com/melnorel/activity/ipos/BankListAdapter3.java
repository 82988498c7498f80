/*
 * Adapts a plain List of strings to rows for Banklist_DialogTheme_Activity: each row is inflated
 * from bank_tab_list_item, shows one item's text in its infoview TextView, and uses its position
 * as its id.
 */
package com.melnorel.activity.ipos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnorel.R;

import java.util.List;

final class BankListAdapter3 extends BaseAdapter {
	final Banklist_DialogTheme_Activity activity;
	private Context context;
	private LayoutInflater inflater;
	private List items;

	public BankListAdapter3(Banklist_DialogTheme_Activity banklist_dialogtheme_activity, Context context1, List list) {
		this.activity = banklist_dialogtheme_activity;
		context = context1;
		inflater = LayoutInflater.from(context);
		items = list;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int i) {
		return items.get(i);
	}

	public final long getItemId(int i) {
		return i;
	}

	/**
	 * Reuses recycled rows through the holder kept in the view tag, so findViewById runs only when
	 * a row is first inflated; each item must be a CharSequence, or the cast in setText throws
	 * ClassCastException.
	 */
	public final View getView(int i, View view, ViewGroup viewgroup) {
		IposViewHolder holder = null;
		if (view == null) {
			view = inflater.inflate(R.layout.bank_tab_list_item, null);
			holder = new IposViewHolder(this, (byte) 0);
			holder.textView = (TextView) view.findViewById(R.id.infoview);
			view.setTag(holder);
		} else {
			holder = (IposViewHolder) view.getTag();
		}
		holder.textView.setText((CharSequence) items.get(i));
		return view;
	}

}
