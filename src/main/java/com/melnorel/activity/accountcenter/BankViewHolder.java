package com.melnorel.activity.accountcenter;

import android.widget.TextView;

/**
 * Holds the bank name TextView of one recycled row. It is set once, when the row is inflated.
 */
public final class BankViewHolder {
	private TextView textView;
	final AccNetBankRechargeActivity activity;

	/**
	 * The constructor of <Code>BankViewHolder</Code>.
	 * 
	 * @param activity
	 */
	public BankViewHolder(AccNetBankRechargeActivity activity) {
		this.activity = activity;
	}

	/**
	 * @return the textview
	 */
	public final TextView getTextView() {
		return textView;
	}

	/**
	 * @param textview
	 *            the textview to set
	 */
	public final void setTextView(TextView textview) {
		this.textView = textview;
	}
}
