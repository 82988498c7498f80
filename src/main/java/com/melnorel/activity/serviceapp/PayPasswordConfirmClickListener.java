/*
 * Checks the typed pay password against five StringValidator rules, using the phone number
 * captured at construction. When all of them pass, it encrypts the password and submits it through
 * submitPresent. Otherwise it marks the pay password invalid and shows a dialog whose OK button
 * leads to changing the password.
 */
package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.view.View;

import com.melnorel.R;
import com.talrolor.pay.util.PayUtil;
import com.talrolor.pay.util.StringValidator;

final class PayPasswordConfirmClickListener implements View.OnClickListener {
	PayPasswordConfirmClickListener(MyelePersentConfirmAc paramMyelePersentConfirmAc) {
		this.activity = paramMyelePersentConfirmAc;
		// The phone number is read once here, so later changes in appConfig are not seen; the key
		// and OK listeners read this field as well.
		phoneNumber = this.activity.appConfig.getPhoneNumber();
	}

	public final void onClick(View view) {
		String pwd = activity.payPasswordField.getText().toString();
		if (StringValidator.isNotIncreasingSequence(pwd)
				&& StringValidator.isNotDecreasingSequence(pwd)
				&& StringValidator.hasNoRepeatingPattern(pwd)
				&& StringValidator.notContainsReversed(pwd, this.phoneNumber)
				&& StringValidator.notContains(pwd, this.phoneNumber)) {
			
			// 加密
			String ss[] = PayUtil.encryptCredentials(this.activity.appConfig.getEncryptKey(), pwd);
			// The two encrypted parts are passed as ss[0] then ss[1], in the order
			// encryptCredentials returns them, together with the detailMap "zsphone" value.
			MyelePersentConfirmAc.submitPresent(this.activity, activity.detailMap.get("zsphone").toString(), ss[0],ss[1]);
		} else {
			this.activity.appConfig.setPayPasswordValid(false);
			final AlertDialog dialog = new AlertDialog.Builder(this.activity).create();
			// The key listener swallows back and search, and touches outside are not allowed to
			// cancel, which leaves the OK button as the user's way out.
			dialog.setOnKeyListener(new PayPasswordKeyListener(this));
			dialog.setCanceledOnTouchOutside(false);
			dialog.setTitle("温馨提示");
			dialog.setIcon(R.drawable.tooltip_beep_on_error);
			dialog.setMessage("您好，系统检测到您支付密码过于简单，为了您的账号安全，需要修改支付密码后才能进行此操作。");
			dialog.setButton("确 定", new PayPasswordDialogOkListener(this,dialog));
			dialog.show();
		}
	}

	String phoneNumber;
	final MyelePersentConfirmAc activity;
}
