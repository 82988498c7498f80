/*
 * Checks the new-password field when it loses focus and reports problems in showInfo2, hiding it
 * on focus gain. Fewer than 6 characters or any character outside '!'..'~' gives an error;
 * otherwise it hides a stale mismatch message in showInfo3 when the repeat field matches, and
 * compares with the current password, setting formValid false if they are equal and true if not.
 * refreshConfirmState runs after every focus-loss check.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

final class NewPswFocusListener implements android.view.View.OnFocusChangeListener {

	NewPswFocusListener(ChangeLoginPswActivity changeloginpswactivity) {
		activity = changeloginpswactivity;
	}

	public final void onFocusChange(View view, boolean flag) {
		String s = activity.newPswEditText.getText().toString();
		String s1 = activity.confirmPswEditText.getText().toString();
		String s2 = activity.nowPswEditText.getText().toString();
		if (flag) {
			activity.showInfo2.setVisibility(View.GONE);
		} else {
			if (s.length() >= 6) {
				// only printable ASCII characters are allowed
				boolean flag1 = false;
				char ac[] = s.toCharArray();
				for (int i = 0; i < ac.length; i++)
					if (ac[i] < '!' || ac[i] > '~')
						flag1 = true;

				if (flag1) {
					activity.showInfo2
							.setText((new StringBuilder("新登录密码有非法字符！请输入6-16")).append("位字母（区分大小写）、").append("数字或特殊符号的任意组合，不能是纯数字或纯字母。").toString());
					activity.showInfo2.setVisibility(View.VISIBLE);
				} else {
					if (s.equals(s1))
						activity.showInfo3.setVisibility(View.GONE);
					if (s.equals(s2)) {
						activity.showInfo2.setText("新登录密码与旧登录密码不能相同。");
						activity.showInfo2.setVisibility(View.VISIBLE);
						// formValid is shared with the current-password listeners and the text
						// watchers, so the one that ran last decides it; the short and illegal
						// branches here leave it as it was.
						activity.formValid = false;
					} else {
						activity.showInfo2.setVisibility(View.GONE);
						// The current password now differs from the new one, so any "same as new"
						// message in showInfo1 no longer applies.
						activity.showInfo1.setVisibility(View.GONE);
						activity.formValid = true;
					}
				}
			} else {
				activity.showInfo2
						.setText((new StringBuilder("新登录密码位数不足！请输入6-16")).append("位字母（区分大小写）、").append("数字或特殊符号的任意组合，不能是纯数字或纯字母。").toString());
				activity.showInfo2.setVisibility(View.VISIBLE);
			}
			ChangeLoginPswActivity.refreshConfirmState(activity);
		}
	}

	final ChangeLoginPswActivity activity;
}
