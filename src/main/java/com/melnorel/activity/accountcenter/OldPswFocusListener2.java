/*
 * Works like NewPswFocusListener2 for the current-password field: gaining focus hides
 * showInfo1Text, and losing focus warns on fewer than six characters or on a match with the new
 * password. A distinct password hides both messages and sets oldPswValid to true.
 * checkConfirmEnabled runs after every focus loss, including the short case.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

/**
 * 旧支付密码焦点事件(旧支付密码：6位数字编码)
 */
final class OldPswFocusListener2 implements View.OnFocusChangeListener {
	final ChangePayPswActivity activity;
	OldPswFocusListener2(ChangePayPswActivity activity) {
		this.activity=activity;
	}
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		String oldPIN = activity.nowPswEdit.getText().toString();
		String newPIN = activity.newPswEdit.getText().toString();
		if (hasFocus) {
			activity.showInfo1Text.setVisibility(View.GONE);
		} else {
			if (oldPIN.length() < 6) {
				activity.showInfo1Text.setText("旧支付密码位数不足！请输入正确的6位旧支付密码。");
				activity.showInfo1Text.setVisibility(View.VISIBLE);
			} else {
				if (oldPIN.equals(newPIN)) {
					activity.showInfo1Text.setText("旧支付密码与新支付密码不能相同。");
					activity.showInfo1Text.setVisibility(View.VISIBLE);
					activity.oldPswValid = false;
				} else {
					activity.showInfo1Text.setVisibility(View.GONE);
					activity.showInfo2Text.setVisibility(View.GONE);
					activity.oldPswValid = true;
				}
			}
			ChangePayPswActivity.checkConfirmEnabled(activity);
		}
	}
}
