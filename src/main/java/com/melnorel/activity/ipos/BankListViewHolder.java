/*
 * Caches a row's bank-name TextView so BankListAdapter2.getView can rebind recycled rows without
 * searching the view tree.
 */
package com.melnorel.activity.ipos;

import android.widget.TextView;

/**
 * ListView的控件绑定为了重用控件，提高性能，防止中途发生停顿
 * 
 */
final class BankListViewHolder {
	//银行名称
	TextView bankNameView;
	final BankListAdapter2 adapter;
	BankListViewHolder(BankListAdapter2 adapter) {
		this.adapter = adapter;
	}

}
