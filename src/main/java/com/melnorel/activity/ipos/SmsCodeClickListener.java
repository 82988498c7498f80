/*
 * Requests an SMS code on click, but only when no request is running; SmsSentHandler clears the
 * flag set here when the reply arrives.
 */
package com.melnorel.activity.ipos;

import android.view.View;

//按钮监听事件
final class SmsCodeClickListener implements View.OnClickListener {

	SmsCodeClickListener(IposContractBankPaymentActivity varActivity) {
		this.activity=varActivity;
	}

	final IposContractBankPaymentActivity activity;

	// 当被按时将要调用的事件
	@Override
	public final void onClick(View v) {
		if(!activity.appConfig.isRequesting()){
			activity.appConfig.setRequesting(true);
			activity.sendSmsCode();
			
		}
	}
}
