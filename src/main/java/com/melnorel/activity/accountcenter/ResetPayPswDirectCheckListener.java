/*
 * Switches both password fields between plain and masked text when the show-password checkbox
 * changes. It then redraws both fields and moves each cursor to the end of its text.
 */
package com.melnorel.activity.accountcenter;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

/**
 * Checkbox listener for show/hide password toggle
 */
final class ResetPayPswDirectCheckListener implements CompoundButton.OnCheckedChangeListener {

	final ResetPayPswDirectActivity activity;

	ResetPayPswDirectCheckListener(ResetPayPswDirectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// HideReturnsTransformationMethod shows characters as typed;
			// PasswordTransformationMethod masks them.
			activity.newPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			activity.confirmPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			activity.confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
			activity.newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		activity.confirmPasswordInput.postInvalidate();
		activity.newPasswordInput.postInvalidate();
		// Puts each cursor after the last character so typing continues at the end, e.g. at offset
		// 6 for a six-character entry.
		activity.newPasswordInput.setSelection(activity.newPasswordInput.getText().toString().length());
		activity.confirmPasswordInput.setSelection(activity.confirmPasswordInput.getText().toString().length());
	}
}
