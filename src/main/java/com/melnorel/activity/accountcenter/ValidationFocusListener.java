package com.melnorel.activity.accountcenter;

import android.view.View;

/**
 * 短信验证码焦点事件
 */
final class ValidationFocusListener implements View.OnFocusChangeListener {
	final ChangePayPswActivity activity;
	ValidationFocusListener(ChangePayPswActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.proportText.setVisibility(View.GONE);
		} else {
			if (activity.validationEdit.getText().toString().length() != 6) {
				activity.proportText.setText("短信验证码应为6位数字！");
				activity.proportText.setVisibility(View.VISIBLE);
			}
			ChangePayPswActivity.checkConfirmEnabled(activity);
		}
	}
}
