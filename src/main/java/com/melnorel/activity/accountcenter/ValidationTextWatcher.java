package com.melnorel.activity.accountcenter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 短信验证码文本监听事件
 */
final class ValidationTextWatcher implements TextWatcher {
	final ChangePayPswActivity activity;
	ValidationTextWatcher(ChangePayPswActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void afterTextChanged(Editable s) {
	}
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		ChangePayPswActivity.checkConfirmEnabled(activity);
	}
}
