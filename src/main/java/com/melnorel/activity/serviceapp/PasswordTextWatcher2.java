/*
 * Checks the six-digit collection code as it is typed. It sets the activity's klLocked flag,
 * refreshes the add button through updateAddButton, and shows either the format hint or a red
 * error in the klerrorinfo view.
 */
package com.melnorel.activity.serviceapp;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.melnorel.R;

final class PasswordTextWatcher2 implements TextWatcher {
	final ChargeMadefkAc activity;

	private PasswordTextWatcher2(ChargeMadefkAc baseActivity) {
		this.activity = baseActivity;
	}

	PasswordTextWatcher2(ChargeMadefkAc baseActivity, byte flag) {
		this(baseActivity);
	}

	public final void afterTextChanged(Editable paramEditable) {
		TextView textView = (TextView) activity.findViewById(R.id.klerrorinfo);
		// One to five characters lock the code and show a too-short error. Empty text unlocks and
		// restores the black format hint, so a cleared field does not block adding.
		if (paramEditable.toString().length() < 6) {
			if (paramEditable.toString().length() != 0) {
				activity.klLocked = true;
				ChargeMadefkAc.updateAddButton(activity);
				textView.setText("收款口令位数不足，请输入正确的6位纯数字口令");
				textView.setTextColor(Color.RED);
			} else {
				activity.klLocked = false;
				ChargeMadefkAc.updateAddButton(activity);
				textView.setText("格式:6位纯数字组合");
				textView.setTextColor(Color.BLACK);
			}
		} else if (paramEditable.toString().startsWith("0")) {
			activity.klLocked = true;
			ChargeMadefkAc.updateAddButton(activity);
			textView.setText("收款口令错误，不能以0开头");
			textView.setTextColor(Color.RED);
		} else {
			activity.klLocked = false;
			ChargeMadefkAc.updateAddButton(activity);
			textView.setText("格式:6位纯数字组合");
			textView.setTextColor(Color.BLACK);
		}
	}

	public final void beforeTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
	}

	public final void onTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
	}
}
