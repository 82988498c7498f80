/*
 * Revalidates on each edit of the current-password field, with all work in onTextChanged. Once
 * both current and new passwords reach 6 characters, equality shows a message in showInfo1 and
 * sets formValid false; a difference hides both messages and sets it true. refreshConfirmState
 * runs on every edit.
 */
package com.melnorel.activity.accountcenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class OldPswTextWatcher implements TextWatcher {

	OldPswTextWatcher(ChangeLoginPswActivity changeloginpswactivity) {
		activity = changeloginpswactivity;
	}

	public final void afterTextChanged(Editable editable) {
	}

	public final void beforeTextChanged(CharSequence charsequence, int i,
			int j, int k) {
	}

	public final void onTextChanged(CharSequence charsequence, int i, int j,
			int k) {
		String s = activity.nowPswEditText.getText().toString();
		String s1 = activity.newPswEditText.getText().toString();
		// Either side under 6 characters skips the comparison and leaves formValid and the
		// messages as they were.
		if (s.length() >= 6 && s1.length() >= 6) {
			if (s.equals(s1)) {
				activity.showInfo1.setText("旧登录密码与新登录密码不能相同。");
				activity.showInfo1.setVisibility(View.VISIBLE);
				activity.formValid = false;
			} else {
				activity.showInfo1.setVisibility(View.GONE);
				activity.showInfo2.setVisibility(View.GONE);
				activity.formValid = true;
			}
		}
		ChangeLoginPswActivity.refreshConfirmState(activity);
	}

	final ChangeLoginPswActivity activity;
}
