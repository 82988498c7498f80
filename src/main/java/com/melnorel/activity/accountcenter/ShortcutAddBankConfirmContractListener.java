/*
 * Opens ShortcutContractAgreementActivity on top of the add-bank confirm screen when the contract
 * link is tapped, using an explicit intent with no extras.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;

/**
 * Listener that opens the contract agreement screen
 */
final class ShortcutAddBankConfirmContractListener implements View.OnClickListener {

	final ShortcutAddBankConfirmActivity activity;

	ShortcutAddBankConfirmContractListener(ShortcutAddBankConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, ShortcutContractAgreementActivity.class);
		activity.startActivity(intent);
	}
}
