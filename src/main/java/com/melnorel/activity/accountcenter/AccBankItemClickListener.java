/*
 * Handles a tap in the bank list: the tapped position goes into static fields of
 * Acc2BankListActivity, and then the list screen is finished.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;
import android.widget.AdapterView;

final class AccBankItemClickListener implements AdapterView.OnItemClickListener{
	
	final Acc2BankListActivity bankListActivity;

	AccBankItemClickListener(Acc2BankListActivity activity) {
		super();
		bankListActivity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Acc2BankListActivity.flag1 = true;
		Acc2BankListActivity.index1 = position;
		bankListActivity.listActivity.finish();
	}
}
