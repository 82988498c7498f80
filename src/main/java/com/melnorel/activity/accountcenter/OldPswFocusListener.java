/*
 * Checks the current-password field when it loses focus and reports problems in showInfo1, hiding
 * it on focus gain. Fewer than 6 characters or a character outside '!'..'~' gives an error;
 * otherwise equality with the new password shows a message and sets formValid false, and a
 * difference hides both showInfo1 and showInfo2 and sets formValid true. refreshConfirmState runs
 * after every focus-loss check.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

final class OldPswFocusListener implements android.view.View.OnFocusChangeListener {

	OldPswFocusListener(ChangeLoginPswActivity changeloginpswactivity) {
		activity = changeloginpswactivity;
	}

	public final void onFocusChange(View view, boolean flag) {
		String s = activity.nowPswEditText.getText().toString();
		String s1 = activity.newPswEditText.getText().toString();
		if (flag) {
			activity.showInfo1.setVisibility(View.GONE);
		} else {
			if (s.length() >= 6) {
				// only printable ASCII characters are allowed
				boolean flag1 = false;
				char ac[] = s.toCharArray();
				for (int i = 0; i < ac.length; i++)
					if (ac[i] < '!' || ac[i] > '~')
						flag1 = true;

				if (flag1) {
					activity.showInfo1
							.setText((new StringBuilder("旧登录密码有非法字符！请输入6-16")).append("位字母（区分大小写）、").append("数字或特殊符号的任意组合，不能是纯数字或纯字母。").toString());
					activity.showInfo1.setVisibility(View.VISIBLE);
				} else if (s.equals(s1)) {
					activity.showInfo1.setText("旧登录密码与新登录密码不能相同。");
					activity.showInfo1.setVisibility(View.VISIBLE);
					activity.formValid = false;
				} else {
					activity.showInfo1.setVisibility(View.GONE);
					activity.showInfo2.setVisibility(View.GONE);
					activity.formValid = true;
				}
			} else {
				activity.showInfo1
						.setText((new StringBuilder("旧登录密码位数不足！请输入6-16")).append("位字母（区分大小写）、").append("数字或特殊符号的任意组合，不能是纯数字或纯字母。").toString());
				activity.showInfo1.setVisibility(View.VISIBLE);
			}
			ChangeLoginPswActivity.refreshConfirmState(activity);
		}
	}

	final ChangeLoginPswActivity activity;
}
