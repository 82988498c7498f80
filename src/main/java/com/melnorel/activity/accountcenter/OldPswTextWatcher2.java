/*
 * Compares the old and new passwords on every change once both are at least six characters long; a
 * match shows the same-password warning and clears oldPswValid. Below that length no message or
 * flag changes, but checkConfirmEnabled still runs, so the confirm button follows every edit.
 */
package com.melnorel.activity.accountcenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 旧支付密码文本监听事件(旧支付密码：6位数字编码)
 */
final class OldPswTextWatcher2 implements TextWatcher{ 
	final ChangePayPswActivity activity;
	OldPswTextWatcher2(ChangePayPswActivity activity) {
		this.activity=activity;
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
		String newPIN = activity.newPswEdit.getText().toString();
		String oldPIN = activity.nowPswEdit.getText().toString();
		if(newPIN.length()>=6&&oldPIN.length()>=6){
			if(newPIN.equals(oldPIN)){
				activity.showInfo1Text.setText("旧支付密码与新支付密码不能相同。");
				activity.showInfo1Text.setVisibility(View.VISIBLE);
				activity.oldPswValid = false;
			}
			else{
				activity.showInfo1Text.setVisibility(View.GONE);
				activity.showInfo2Text.setVisibility(View.GONE);
				activity.oldPswValid = true;
			}
		}
		ChangePayPswActivity.checkConfirmEnabled(activity);
	}
}
