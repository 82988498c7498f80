/*
 * Holds the title TextView of one bank row so BankListAdapter can reuse it from the view tag.
 */
package com.melnorel.activity.ipos;

import android.widget.TextView;

final class BankViewHolder
{
	final BankListAdapter adapter;

	BankViewHolder(BankListAdapter bankListAdapter)
	{
		super();
		adapter = bankListAdapter;
	}

	/*
	 * 标题
	 */
	TextView titleView;
}
