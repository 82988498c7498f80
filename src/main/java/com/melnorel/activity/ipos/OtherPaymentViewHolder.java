/*
 * Holds the text view of one other-payment row, so the adapter can reuse it without looking it up
 * again.
 */
package com.melnorel.activity.ipos;

import android.widget.TextView;

/**
 * ViewHolder类
 * 
 */
// 其他支付方式列表项ViewHolder
final class OtherPaymentViewHolder {
	
	OtherPaymentViewHolder(OtherPaymentAdapter varAdapter) {
		this.adapter=varAdapter;
	}
	
	final OtherPaymentAdapter adapter;

	TextView text;

}
