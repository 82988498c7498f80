/*
 * Opens the bank picker on click. The activity's debit and credit bank name lists go into a bundle
 * under "dbankname" and "cbankname", and Banklist_DialogTheme_Activity is started for a result.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class BankListClickListener implements View.OnClickListener
{
	final IposYYpayAc	activity;

	BankListClickListener(final IposYYpayAc activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v)
	{
		final Intent intent = new Intent();
		final Bundle bun = new Bundle();

		bun.putStringArrayList("dbankname", activity.debitNames);
		bun.putStringArrayList("cbankname", activity.creditNames);
		intent.putExtras(bun);
		intent.setClass(activity, Banklist_DialogTheme_Activity.class);
		// Request code 10 identifies this picker's result when it returns to the activity.
		activity.startActivityForResult(intent, 10);
	}
}
