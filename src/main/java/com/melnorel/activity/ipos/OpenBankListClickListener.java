/*
 * Opens Banklist_DialogTheme_Activity for a result with request code 10, passing the debit and
 * credit bank name lists. BankItemClickListener2 answers with result code 10, the card type and
 * the chosen row.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class OpenBankListClickListener implements View.OnClickListener {

	final IposNoLoginYYpayAc activity;
	
	OpenBankListClickListener(IposNoLoginYYpayAc activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();  
        Bundle bd = new Bundle();
        bd.putStringArrayList("dbankname", activity.debitNames);
        bd.putStringArrayList("cbankname", activity.creditNames);
        intent.putExtras(bd);
        intent.setClass(activity, Banklist_DialogTheme_Activity.class);
        activity.startActivityForResult(intent, 10);
	}
}
