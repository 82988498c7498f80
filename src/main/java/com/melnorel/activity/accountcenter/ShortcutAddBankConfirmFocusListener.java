/*
 * Hides the supplied error view when the ID card field gains focus and shows it on focus loss if
 * the entered text is not 18 characters long.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;
import android.widget.TextView;

/**
 * Listener for ID card focus handling in the shortcut add bank confirm activity
 */
final class ShortcutAddBankConfirmFocusListener implements View.OnFocusChangeListener {

	final ShortcutAddBankConfirmActivity activity;
	private final TextView errorView;

	ShortcutAddBankConfirmFocusListener(ShortcutAddBankConfirmActivity activity, TextView errorView) {
		this.activity = activity;
		this.errorView = errorView;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			errorView.setVisibility(View.GONE);
		} else {
			int length = activity.idCardEditText.getText().toString().length();
			// A valid length on blur leaves the view as it is, since it was hidden when focus
			// arrived.
			if (length != 18) {
				errorView.setVisibility(View.VISIBLE);
			}
		}
	}
}
