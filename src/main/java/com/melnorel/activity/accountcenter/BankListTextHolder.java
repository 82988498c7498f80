/*
 * Holds one TextView label for a bank-list row, set and read through its accessors, together with
 * the owning AccBankListActivity.
 */
package com.melnorel.activity.accountcenter;

import android.widget.TextView;

/** 银行列表存储实体类  */
public final class BankListTextHolder {
	final AccBankListActivity activity;
	public BankListTextHolder(AccBankListActivity activity) {
		this.activity=activity;
	}
	private TextView label;
	public final TextView getLabel() {
		return label;
	}
	public final void setLabel(TextView label) {
		this.label = label;
	}
}
