/*
 * Watches the verification code field of the contract bank payment activity and enables its submit
 * button only while the text is exactly six characters long; the other two callbacks do nothing.
 */
package com.melnorel.activity.ipos;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 这里是TextWatcher的实现类，对于输入框文本发生改变做出响应
 * 
 * 
 */
// 监听文本框的内容 检测输入的验证信息长度
final class CodeLengthWatcher implements TextWatcher {
	CodeLengthWatcher(IposContractBankPaymentActivity varActivity){
		activity=varActivity;
		
	}
	
	final IposContractBankPaymentActivity activity;

	// 在text改变后调用
	@Override
	public final void afterTextChanged(Editable s) {
	}

	// 在text改变前调用
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	// 在text改变时调用
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// 该验证码长度为6， 当该文本框长度为6时 使别的组件可用
		if (s.length() == 6) {
			// Typing a seventh character, or deleting one, disables the button again.
			activity.submitButton.setEnabled(true);
		} else {
			activity.submitButton.setEnabled(false);
		}
	}
}
