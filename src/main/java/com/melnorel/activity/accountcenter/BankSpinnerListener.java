/*
 * Keeps the withdrawal screen's card fields in step with the bank spinner: selecting position i
 * sets cardNo and cardUserView from bankIds and bankNames at i and shows the card number's last
 * four characters.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.melnorel.R;

final class BankSpinnerListener implements AdapterView.OnItemSelectedListener {

	final AccTakeCashActivity activity;

	BankSpinnerListener(AccTakeCashActivity acctakecashactivity) {
		activity = acctakecashactivity;
	}

	@Override
	public final void onItemSelected(AdapterView adapterview, View view,
			int i, long l) {
		((TextView) view).setTextColor(activity.getResources().getColor(
				R.color.spinner_back));

		activity.cardNo = activity.bankIds[i];

		activity.cardUserView.setText(activity.bankNames[i]);

		// For a 16-character number, substring(12, 16) yields the final four characters; a number
		// shorter than four throws StringIndexOutOfBoundsException.
		activity.bankNumberView.setText(activity.bankIds[i].substring(
				activity.bankIds[i].length() - 4, activity.bankIds[i].length()));
	}

	@Override
	public final void onNothingSelected(AdapterView adapterview) {
	}
}
