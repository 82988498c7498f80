/*
 * Handles a tap on a bank list item by saving the tapped position in static fields of
 * Acc2BankListActivity and then closing the list activity.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;
import android.widget.AdapterView;

final class BankItemClickListener implements AdapterView.OnItemClickListener{
	
	BankItemClickListener(Acc2BankListActivity activity){
		this.activity = activity;
	}
	
	final Acc2BankListActivity activity;

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Both static fields are set before finish, so they already hold the choice when the list
		// screen closes.
		Acc2BankListActivity.flag2 = true;
		Acc2BankListActivity.index2 = position;
		activity.listActivity.finish();
	}

}
