/*
 * Holds the text and delete-icon views of one AccountListAdapter row; it is stored as the row's
 * tag so recycled rows skip findViewById.
 */
package com.melnorel.activity.serviceapp;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder for list item view
 */
final class ListItemViewHolder {
	
	final AccountListAdapter adapter;
	TextView textView;
	ImageView imageView;
		
	ListItemViewHolder(AccountListAdapter adapter) {
		this.adapter = adapter;
	}
}
