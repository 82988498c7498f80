/*
 * Checks the new payment password when its field loses focus, and hides its message while the
 * field has focus. A password under six characters gets a warning and leaves oldPswValid
 * unchanged. Otherwise, a match with the confirm field hides the mismatch message, and a match
 * with the old password clears oldPswValid, a flag the other password listeners also write. Every
 * focus loss ends in checkConfirmEnabled.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

/** 
 * 新支付密码焦点事件(新支付密码：6位数字编码)
 */
final class NewPswFocusListener2 implements View.OnFocusChangeListener {
	final ChangePayPswActivity activity;
	NewPswFocusListener2(ChangePayPswActivity activity) {
		this.activity=activity;
	}
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		String newPIN = activity.newPswEdit.getText().toString();
		String confirmPIN = activity.newPswConfirmEdit.getText().toString();
		String oldPIN = activity.nowPswEdit.getText().toString();
		if (hasFocus) {
			activity.showInfo2Text.setVisibility(View.GONE);
		} else {
			if (newPIN.length() < 6) {
				activity.showInfo2Text.setText("新支付密码位数不足！请输入6位数字。");
				activity.showInfo2Text.setVisibility(View.VISIBLE);
			} else {
				if (newPIN.equals(confirmPIN)) {
					activity.showInfo3Text.setVisibility(View.GONE);
				}
				if (newPIN.equals(oldPIN)) {
					activity.showInfo2Text.setText("新支付密码与旧支付密码不能相同。");
					activity.showInfo2Text.setVisibility(View.VISIBLE);
					activity.oldPswValid = false;
				} else {
					activity.showInfo2Text.setVisibility(View.GONE);
					activity.showInfo1Text.setVisibility(View.GONE);
					activity.oldPswValid = true;
				}
			}
			ChangePayPswActivity.checkConfirmEnabled(activity);
		}
	}
}
