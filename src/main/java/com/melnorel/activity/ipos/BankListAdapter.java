/*
 * Shows the activity's list of OrderInfo rows in bank_list_item views, using each row's orderNo,
 * which BankListHandler fills with the bank name. Each view's TextView is cached in a
 * BankViewHolder kept in the view tag, so a recycled view is refilled without another lookup.
 */
package com.melnorel.activity.ipos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnorel.R;
import com.talrolor.pay.util.OrderInfo;

import java.util.ArrayList;

/**
 * 数据展示的适配器
 */
final class BankListAdapter extends BaseAdapter {
	final IposMobileBankPaymentActivity activity;

	/*
	 * 布局加载器
	 */
	private LayoutInflater inflater;

	/*
	 * 数据
	 */
	private ArrayList items;

	public BankListAdapter(IposMobileBankPaymentActivity source, Context context, ArrayList items) {
		this.activity = source;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int arg0) {
		return items.get(arg0);
	}

	public final long getItemId(int arg0) {
		// The position doubles as the item id, since rows carry no stable key of their own.
		return arg0;
	}

	public final View getView(int position, View convertView, ViewGroup arg2) {

		BankViewHolder cb = null;
		// Only a fresh view is inflated and searched for its TextView. A recycled view already
		// carries its holder in the tag, so the lookup runs once per view.
		if (convertView == null) {
			cb = new BankViewHolder(this);
			convertView = inflater.inflate(R.layout.bank_list_item, null);
			cb.titleView = (TextView) convertView.findViewById(R.id.bankListItem);
			convertView.setTag(cb);
		} else {
			cb = (BankViewHolder) convertView.getTag();
		}
		cb.titleView.setText(((OrderInfo) items.get(position)).getOrderNo());
		return convertView;
	}
}
