/*
 * Checks the repeat-password field when it loses focus and shows the first problem found in
 * showInfo3; gaining focus hides that message. Checks run in order: fewer than 6 characters, then
 * a mismatch with the new password, then characters outside '!'..'~'. refreshConfirmState then
 * runs after every focus-loss check.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

final class ConfirmPswFocusListener implements android.view.View.OnFocusChangeListener {

	ConfirmPswFocusListener(ChangeLoginPswActivity changeloginpswactivity) {
		activity = changeloginpswactivity;
	}

	public final void onFocusChange(View view, boolean flag) {
		String s = activity.newPswEditText.getText().toString();
		String s1 = activity.confirmPswEditText.getText().toString();
		if (flag) {
			activity.showInfo3.setVisibility(View.GONE);
		} else {
			if (s1.length() < 6) {
				activity.showInfo3
						.setText((new StringBuilder("重复登录密码位数不足！请输入6-16")).append("位字母（区分大小写）、").append("数字或特殊符号的任意组合，不能是纯数字或纯字母。").toString());
				activity.showInfo3.setVisibility(View.VISIBLE);
			} else if (s.length() != s1.length() || !s.equals(s1)) {
				activity.showInfo3.setText("两次新密码输入不一致！");
				activity.showInfo3.setVisibility(View.VISIBLE);
			} else {
				// only printable ASCII characters are allowed
				boolean flag1 = false;
				char ac[] = s.toCharArray();
				// The two strings are equal at this point, so scanning the new password covers the
				// repeated one too; a space, being below '!', counts as illegal.
				for (int i = 0; i < ac.length; i++)
					if (ac[i] < '!' || ac[i] > '~')
						flag1 = true;

				if (flag1) {
					activity.showInfo3
							.setText((new StringBuilder("重复登录密码有非法字符！请输入6-16")).append("位字母（区分大小写）、").append("数字或特殊符号的任意组合，不能是纯数字或纯字母。").toString());
					activity.showInfo3.setVisibility(View.VISIBLE);
				}
			}
			ChangeLoginPswActivity.refreshConfirmState(activity);
		}
	}

	final ChangeLoginPswActivity activity;
}
