/*
 * Lists bank names for Acc2BankListActivity from a list of HashMaps, reading each row's
 * 'bank_name'. Rows are inflated once and reused through a BankListViewHolder stored in the view
 * tag.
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

final class BankListAdapter extends BaseAdapter {
	public int pageSize = 20;
	private Context context;
	private LayoutInflater inflater;
	private List items;
	final Acc2BankListActivity activity;
	private BankListViewHolder holder = null;

	public BankListAdapter(Acc2BankListActivity activity, Context context, List list) {
		this.activity = activity;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = list;
	}

	/**
	 * 有几个项
	 */
	@Override
	public final int getCount() {
		// A null list counts as empty, so it shows no rows instead of failing.
		if (this.items == null || this.items.size() <= 0) {
			return 0;
		}
		return this.items.size();
	}

	/**
	 * 项对象
	 */
	@Override
	public final Object getItem(int i) {
		// No bounds or null check is made here; callers must keep i below getCount, which is 0 for
		// a null list.
		return this.items.get(i);
	}

	/**
	 * 项对象Id
	 */
	@Override
	public final long getItemId(int i) {
		return 0;
	}

	/**
	 * 界面渲染
	 */
	@Override
	public final View getView(int i, View view, ViewGroup viewGroup) {
		// A null view means a new row; otherwise the recycled row's holder supplies the title
		// view.
		if (view == null) {
			this.holder = new BankListViewHolder(this.activity);
			view = this.inflater.inflate(R.layout.syf_bank_item, null);
			this.holder.setTitle((TextView) view.findViewById(R.id.bank_name));
			view.setTag(this.holder);
		} else {
			this.holder = (BankListViewHolder) view.getTag();
		}
		if (!(this.items == null || this.items.size() == 0)) {
			// Each item must be a HashMap holding a String under 'bank_name'.
			this.holder.getTitle().setText(
					(String) ((HashMap) this.items.get(i)).get("bank_name"));
		}
		return view;
	}

	@Override
	public final int getViewTypeCount() {
		return super.getViewTypeCount();
	}

}
