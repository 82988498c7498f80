/*
 * Runs the new-password checks on every keystroke, reading all three password fields directly
 * rather than the changed text. Messages change only once the fields reach six characters, so
 * partial input never raises the same-password warning. checkConfirmEnabled still runs after every
 * change.
 */
package com.melnorel.activity.accountcenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 新支付密码文本监听事件
 */
final class NewPswTextWatcher2 implements TextWatcher {
	final ChangePayPswActivity activity;
	NewPswTextWatcher2(ChangePayPswActivity activity) {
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
		String confirmPIN = activity.newPswConfirmEdit.getText().toString();
		String oldPIN = activity.nowPswEdit.getText().toString();
		if( newPIN.equals(confirmPIN) &&newPIN.length()>=6){		
			activity.showInfo3Text.setVisibility(View.GONE);
		}
		// With old "123456" and new "123456", oldPswValid becomes false; changing the new one to
		// "123457" sets it to true and hides both messages.
		if(oldPIN.length()>=6&&newPIN.length()>=6){
			if(newPIN.equals(oldPIN)){
				activity.showInfo2Text.setText("新支付密码与旧支付密码不能相同。");
				activity.showInfo2Text.setVisibility(View.VISIBLE);
				activity.oldPswValid = false;
			}
			else{
				activity.showInfo2Text.setVisibility(View.GONE);
				activity.showInfo1Text.setVisibility(View.GONE);
				activity.oldPswValid = true;
			}
		}
		ChangePayPswActivity.checkConfirmEnabled(activity);
	}
}
