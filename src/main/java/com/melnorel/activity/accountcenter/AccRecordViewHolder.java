/*
 * Holds the date, amount, payer and status text views of one record row, so a row's widgets can be
 * found once and then reused through the getters and setters. It also keeps a reference to the
 * record activity that created it.
 */
package com.melnorel.activity.accountcenter;

import android.widget.TextView;

/**
 * View holder
 */
public final class AccRecordViewHolder {
	
	public AccRecordViewHolder(AccRecordActivity activity){
		this.activity = activity;
	}
	
	private TextView dateView;

	public final TextView getDateView() {
		return dateView;
	}

	public final void setDateView(TextView dateView) {
		this.dateView = dateView;
	}

	private TextView amountView;
	public final TextView getAmountView() {
		return amountView;
	}

	public final void setAmountView(TextView amountView) {
		this.amountView = amountView;
	}

	private TextView payerView;
	public final TextView getPayerView() {
		return payerView;
	}

	public final void setPayerView(TextView payerView) {
		this.payerView = payerView;
	}

	private TextView statusView;
	public final TextView getStatusView() {
		return statusView;
	}

	public final void setStatusView(TextView statusView) {
		this.statusView = statusView;
	}

	/**
	 * Set only by the constructor and never changed afterwards.
	 */
	final AccRecordActivity activity;
	
}
