/*
 * Holds one row's TextView for BankListAdapter3. The byte argument only selects the
 * package-visible constructor.
 */
package com.melnorel.activity.ipos;

import android.widget.TextView;

/**
 * ViewHolder模式
 *
 */
final class IposViewHolder
{
	TextView	textView;
	final BankListAdapter3	owner;

	private IposViewHolder(final BankListAdapter3 owner)
	{
		super();
		this.owner = owner;
	}

	IposViewHolder(final BankListAdapter3 owner, final byte ignored)
	{
		this(owner);
	}

}
