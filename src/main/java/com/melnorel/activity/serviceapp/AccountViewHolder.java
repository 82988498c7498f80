package com.melnorel.activity.serviceapp;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * the ViewHolder class for account list adapter
 */
final class AccountViewHolder {
	
	/**
	 * These fields cache the row's views so a recycled row needs no repeated lookups.
	 */
	TextView textView;
	ImageView imageView;
	
	final QbRechargeHistoryAdapter adapter;
	
	AccountViewHolder(QbRechargeHistoryAdapter adapter) {
		this.adapter = adapter;
	}
}
