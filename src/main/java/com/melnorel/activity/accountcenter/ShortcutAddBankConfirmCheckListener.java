/*
 * Copies the agreement checkbox state into the activity's agreed field on every change, so the
 * activity can read it later without querying the checkbox.
 */
package com.melnorel.activity.accountcenter;

import android.widget.CompoundButton;

/**
 * Listener that stores the agreement checkbox state in the activity
 */
final class ShortcutAddBankConfirmCheckListener implements CompoundButton.OnCheckedChangeListener {

	final ShortcutAddBankConfirmActivity activity;

	ShortcutAddBankConfirmCheckListener(ShortcutAddBankConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton chkCardHolder, boolean isChecked) {
		activity.agreed = isChecked;
	}
}
