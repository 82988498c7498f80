/*
 * Feeds a list view with one row per BankCardInfo, and each row shows only the bank name from the
 * bank_list_item layout. Rows are recycled. A new row gets a BankListItemHolder stored as its tag,
 * and a reused row gets its holder back from that tag, so findViewById runs once per row.
 */
package com.melnorel.activity.ipos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnorel.R;
import com.talrolor.pay.util.BankCardInfo;

import java.util.ArrayList;

final class BankListAdapter4 extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * The list is held by reference, not copied, so later changes to the caller's list change what
	 * getCount and getView return.
	 */
	private ArrayList bankList;	
	final IposShortcutPaymentActivity activity;

	public BankListAdapter4(IposShortcutPaymentActivity iposShortcutPaymentActivity, Context context, ArrayList bankList) {
		super();
		activity = iposShortcutPaymentActivity;
		this.bankList = bankList;		
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return bankList.size();
	}

	public Object getItem(int position) {
		return bankList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		BankListItemHolder holder;
		if (convertView == null) {
			holder = new BankListItemHolder(this);
			convertView = inflater.inflate(R.layout.bank_list_item, null);
			holder.bankNameView = (TextView) convertView
					.findViewById(R.id.bankListItem);	
			convertView.setTag(holder);
		} else {
			holder = (BankListItemHolder) convertView.getTag();
		}
		BankCardInfo card = (BankCardInfo) bankList.get(position);		
		holder.bankNameView.setText(card.getBankName());
		return convertView;
	}
}
