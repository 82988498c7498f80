package com.melnorel.activity.accountcenter;

import android.view.View;

final class BankItemClickListener2 implements View.OnClickListener {
	private int type;
	final ShortcutContractActivity activity;
	private int index;
	public BankItemClickListener2(
			final ShortcutContractActivity activity, int param2, int index) {
		super();
		this.activity = activity;
		type = ((int)param2);
		this.index = index;
	}

	/**
	 * Type 1 selects a debit entry and type 2 a credit entry. Any other type keeps the old
	 * selection but still opens the contract submit screen.
	 */
	public void onClick(View arg3) {
		if(1 == type) {
			activity.cardType = 1;
			activity.selectedIndex = index;
		}
		else if(2 == type) {
			activity.cardType = 2;
			activity.selectedIndex = index;
		}
		ShortcutContractActivity.openContractSubmit(activity);
	}
}
