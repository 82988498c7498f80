/*
 * Validates the pay-password field as it changes and toggles the confirm button and the
 * errorpaypwd message. errorText is looked up once from the activity at construction, so the
 * activity's layout must already be set.
 */
package com.melnorel.activity.serviceapp;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.graphics.Color;

import com.melnorel.R;

final class PayPasswordTextWatcher implements TextWatcher {
	PayPasswordTextWatcher(MyelePersentConfirmAc paramMyelePersentConfirmAc,
			Button paramButton) {
		this.activity = paramMyelePersentConfirmAc;
		this.button = paramButton;
		errorText = (TextView) activity.findViewById(R.id.errorpaypwd);
	}

	public void afterTextChanged(Editable paramEditable) {
		// The condition is false only for a length of exactly 6, the one case that enables the
		// button and hides the error.
		if ((paramEditable.toString().length() <= 0)
				|| (paramEditable.toString().length() >= 7)
				|| (paramEditable.toString().length() < 6)) {
			// Lengths 1 to 5, or 7 and above, show the too-short message and keep the button
			// disabled. Length 0 only changes the text and keeps the state set by onTextChanged.
			if (paramEditable.toString().length() != 0) {
				errorText.setText("支付密码位数不足，请输入6位数字的任意组合。");
				this.errorText.setVisibility(View.VISIBLE);
				this.errorText.setTextColor(Color.RED);
				this.button.setEnabled(false);
			} else
				errorText.setText("支付密码不能为空。");
		} else {
			button.setEnabled(true);
			errorText.setVisibility(View.GONE);
			return;
		}
	}

	public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1,
			int paramInt2, int paramInt3) {
		// Each edit first resets to error shown and button disabled; afterTextChanged then settles
		// the final state.
		this.errorText.setVisibility(View.VISIBLE);
		this.errorText.setTextColor(Color.RED);
		this.button.setEnabled(false);
	}

	public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
			int paramInt2, int paramInt3) {
		this.errorText.setVisibility(View.VISIBLE);
		this.errorText.setTextColor(Color.RED);
		this.button.setEnabled(false);
	}

	final MyelePersentConfirmAc activity;
	private final Button button;
	TextView errorText;
}
