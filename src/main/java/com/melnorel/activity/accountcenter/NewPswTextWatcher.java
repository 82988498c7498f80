/*
 * Revalidates on each edit of the new-password field, with all work in onTextChanged. Once the new
 * and repeat fields match with at least 6 characters, the mismatch message is hidden; once both
 * new and current passwords reach 6 characters, equality is flagged in showInfo2 and formValid set
 * to match.
 */
package com.melnorel.activity.accountcenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class NewPswTextWatcher implements TextWatcher {

	NewPswTextWatcher(ChangeLoginPswActivity changeloginpswactivity) {
		activity = changeloginpswactivity;
	}

	public final void afterTextChanged(Editable editable) {
	}

	public final void beforeTextChanged(CharSequence charsequence, int i,
			int j, int k) {
	}

	public final void onTextChanged(CharSequence charsequence, int i, int j,
			int k) {
		String s = activity.newPswEditText.getText().toString();
		String s1 = activity.confirmPswEditText.getText().toString();
		String s2 = activity.nowPswEditText.getText().toString();
		if (s.equals(s1) && s.length() >= 6) {
			activity.showInfo3.setVisibility(View.GONE);
		}
		// Below 6 characters on either side formValid keeps its earlier value; e.g. typing "abc"
		// leaves it untouched.
		if (s.length() >= 6 && s2.length() >= 6) {
			if (s.equals(s2)) {
				activity.showInfo2.setText("新登录密码与旧登录密码不能相同。");
				activity.showInfo2.setVisibility(View.VISIBLE);
				activity.formValid = false;
			} else {
				activity.showInfo2.setVisibility(View.GONE);
				activity.showInfo1.setVisibility(View.GONE);
				activity.formValid = true;
			}
		}
		// Runs on every edit, whether or not any check above applied.
		ChangeLoginPswActivity.refreshConfirmState(activity);
	}

	final ChangeLoginPswActivity activity;
}
