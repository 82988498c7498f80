/*
 * Adapter for the receipts flow's bank list, with one row per BankCardInfo showing its bank name.
 * A fresh row is inflated from bank_list_item, and its TextView is cached in a
 * ReceiptsBankListItemHolder tag. A recycled row reuses that holder, so only setText runs.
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

final class ReceiptsBankListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList bankList;	
	final IposShortcutReceiptsPaymentActivity activity;

	public ReceiptsBankListAdapter(IposShortcutReceiptsPaymentActivity iposShortcutReceiptsPaymentActivity, Context context, ArrayList bankList) {
		super();
		activity = iposShortcutReceiptsPaymentActivity;
		// The list is kept by reference, so the caller's later changes are what getCount and
		// getView see.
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
		ReceiptsBankListItemHolder holder;
		if (convertView == null) {
			holder = new ReceiptsBankListItemHolder(this);
			convertView = inflater.inflate(R.layout.bank_list_item, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.bankListItem);	
			convertView.setTag(holder);
		} else {
			holder = (ReceiptsBankListItemHolder) convertView.getTag();
		}
		// Every element must be a BankCardInfo, or this cast throws ClassCastException.
		BankCardInfo card = (BankCardInfo) bankList.get(position);		
		holder.nameView.setText(card.getBankName());
		return convertView;
	}
}
