/*
 * Feeds a list of bank-name maps into a list view, one row per map, inflating syf_bank_item and
 * showing each map's "bank_name" value. A BankViewHolder stored as the row view's tag caches the
 * row's TextView, so recycled rows skip findViewById.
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

final class BankListAdapter3 extends BaseAdapter {
	final AccNetBankRechargeActivity activity;

	/**
	 * Kept by reference from the constructor; each map must hold a "bank_name" entry for getView
	 * to show.
	 */
	private List<HashMap<String, String>> bankList;
	private Context context = null;
	private LayoutInflater inflater = null;// 装配器
	public int pageSize = 20;
	/**
	 * Overwritten on every getView call, so it only refers to the row bound last.
	 */
	private BankViewHolder holder = null;

	/**
	 * Constructor
	 * 
	 * @param activity
	 * @param context
	 * @param bankList
	 */
	public BankListAdapter3(AccNetBankRechargeActivity activity, Context context,
			List<HashMap<String, String>> bankList) {
		this.activity = activity;
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.bankList = bankList;
	}

	@Override
	public final int getCount() {
		// A null list counts as empty, so the adapter reports no rows instead of throwing.
		return (bankList != null) && (bankList.size() > 0) ?
				bankList.size() : 0;
	}

	@Override
	public final Object getItem(final int position) {
		return bankList.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		return 0;
	}

	@Override
	public final View getView(final int position, final View convertView,
			final ViewGroup parent) {

		View view = convertView;

		// New rows are inflated and tagged here, and recycled rows read that tag back, so every
		// row's tag must be a BankViewHolder.
		if (view == null) {
			holder = new BankViewHolder(activity);
			view = inflater.inflate(R.layout.syf_bank_item, null);
			holder.setTextView((TextView)
					view.findViewById(R.id.bank_name));
			view.setTag(holder);
		} else {
			holder = (BankViewHolder) view.getTag();
		}
		// 如果没有数据直接返回
		if (bankList == null || bankList.size() == 0) {
			return view;
		}
		holder.getTextView().setText((String) (bankList.get(position))
				.get("bank_name"));
		return view;
	}

	@Override
	public final int getViewTypeCount() {
		return super.getViewTypeCount();
	}
}
