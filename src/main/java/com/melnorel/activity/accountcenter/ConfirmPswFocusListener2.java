package com.melnorel.activity.accountcenter;

import android.view.View;

/**
 * 确认支付密码焦点事件(确认支付密码：6位数字编码)
 */
final class ConfirmPswFocusListener2 implements View.OnFocusChangeListener {
	final ChangePayPswActivity activity;
	ConfirmPswFocusListener2(ChangePayPswActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		String newPIN = activity.newPswEdit.getText().toString();
		String confirmPIN = activity.newPswConfirmEdit.getText().toString();
		if (hasFocus) {
			activity.showInfo3Text.setVisibility(View.GONE);
		} else {
			if (confirmPIN.length() < 6) {
				activity.showInfo3Text.setText("确认支付密码位数不足！请输入6位数字。");
				activity.showInfo3Text.setVisibility(View.VISIBLE);
			} else if (!newPIN.equals(confirmPIN)) {
				activity.showInfo3Text.setText("两次新支付密码输入不一致！");
				activity.showInfo3Text.setVisibility(View.VISIBLE);
			} else {
				activity.showInfo3Text.setVisibility(View.GONE);
			}
			ChangePayPswActivity.checkConfirmEnabled(activity);
		}
	}
}
