/*
 * Checkbox handler that shows or masks all six password fields of the reset activity at once. When
 * checked, each field gets a transformation that displays its text; when unchecked, each gets the
 * password mask back. The fields are then asked to redraw, and their cursors are moved to the end,
 * because changing the transformation method resets the selection.
 */
package com.melnorel.activity.login;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	private final ResetLoginAndPayPasswordActivity activity;

	PasswordVisibilityListener(ResetLoginAndPayPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // HideReturnsTransformationMethod shows the characters as typed and hides only carriage
        // returns; PasswordTransformationMethod replaces each character with a dot.
        if (isChecked) {
        	activity.oldLoginPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        	activity.newLoginPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        	activity.confirmLoginPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        	activity.oldPayPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        	activity.newPayPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        	activity.confirmPayPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
        	// Uses the same six fields in the same order as the branch above. A new field needs
        	// adding in both branches and in the two lists below.
        	activity.oldLoginPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        	activity.newLoginPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        	activity.confirmLoginPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        	activity.oldPayPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        	activity.newPayPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        	activity.confirmPayPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // postInvalidate schedules a redraw, so each field is drawn again with its new
        // transformation.
        activity.oldLoginPwdInput.postInvalidate();
        activity.newLoginPwdInput.postInvalidate();
        activity.confirmLoginPwdInput.postInvalidate();
        activity.oldPayPwdInput.postInvalidate();
        activity.newPayPwdInput.postInvalidate();
        activity.confirmPayPwdInput.postInvalidate();

        // keep the cursor at the end of each field
        activity.oldLoginPwdInput.setSelection(activity.oldLoginPwdInput.getText().toString().length());
        // The text's length puts the cursor after the last character; for example, an 8-character
        // password gets selection 8, and an empty field gets 0.
        activity.newLoginPwdInput.setSelection(activity.newLoginPwdInput.getText().toString().length());
        activity.confirmLoginPwdInput.setSelection(activity.confirmLoginPwdInput.getText().toString().length());
        activity.oldPayPwdInput.setSelection(activity.oldPayPwdInput.getText().toString().length());
        activity.newPayPwdInput.setSelection(activity.newPayPwdInput.getText().toString().length());
        activity.confirmPayPwdInput.setSelection(activity.confirmPayPwdInput.getText().toString().length());

    }
}
