/*
 * Holds the widgets of one inflated payer row. PayerListAdapter.getView looks them up once and
 * keeps the holder as the row view's tag, so recycled rows skip findViewById.
 */
package com.melnorel.activity.serviceapp;

import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

final class PayerViewHolder {
	final ChargeMadeAc activity;
	Button deleteButton;
	
	AutoCompleteTextView phoneInput;
	
	EditText chargeInput;
	TextView phoneErrorView;
	
	TextView chargeErrorView;
	
	TextView nameView;
	// 通讯录
	Button contactButton;
	
	Button autoDeleteButton;
	
	PayerViewHolder(ChargeMadeAc activity) {
		this.activity = activity;
	}
}
