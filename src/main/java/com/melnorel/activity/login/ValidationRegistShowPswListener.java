/*
 * Show-password checkbox handler. When checked, both password fields show plain text; when
 * unchecked, both are masked. It then redraws each field and moves each caret to the end of its
 * text.
 */
package com.melnorel.activity.login;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

final class ValidationRegistShowPswListener implements
		android.widget.CompoundButton.OnCheckedChangeListener {
	final ValidationRegistAc activity;

	ValidationRegistShowPswListener(ValidationRegistAc activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(CompoundButton arg0, boolean isChek) {
		// HideReturnsTransformationMethod shows the characters unmasked, while
		// PasswordTransformationMethod replaces them with dots.
		if (isChek) {
			activity.passwordInput
					.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
			activity.payPasswordInput
					.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
		} else {
			activity.passwordInput
					.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
			activity.payPasswordInput
					.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
		}

		// postInvalidate queues a redraw, so the new masking is shown.
		activity.passwordInput.postInvalidate();
		activity.payPasswordInput.postInvalidate();

		// Changing the transformation method can move the cursor, so each caret is set back to the
		// text length; "abc123" gets selection 6.
		int position = activity.passwordInput.getText().toString().length();
		activity.passwordInput.setSelection(position);

		activity.payPasswordInput.setSelection(activity.payPasswordInput
				.getText().toString().length());
	}
}
