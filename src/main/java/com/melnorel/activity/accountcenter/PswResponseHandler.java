package com.melnorel.activity.accountcenter;

import android.os.Message;

import com.talrolor.pay.ui.GeneralCallback;
import com.talrolor.pay.ui.PayMessageHandler;

/**
 * 提交修改支付密码的处理类
 */
final class PswResponseHandler extends PayMessageHandler {
	final ChangePayPswActivity activity;
	private PswResponseHandler(ChangePayPswActivity activity) {
		this.activity = activity;
	}
	PswResponseHandler(ChangePayPswActivity activity, byte marker) {
		this(activity);
	}
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Cleared on every reply, so PswConfirmClickListener2 accepts taps again.
		activity.appConfig.setProcessing(false);
		activity.generalIntefaceMethod(new GeneralCallback() {
			@Override
			public void generalIntefaceMethod() {
				ChangePayPswActivity.onChangePswSuccess(activity);
			}
		}, msg, activity);
	}
}
