package com.melnorel.activity.accountcenter;

import android.os.Message;

import com.talrolor.pay.ui.GeneralCallback;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.UiHelper;

/**
 * 请求短信验证码的处理类
 */
final class MsgCodeResponseHandler extends PayMessageHandler {
	final ChangePayPswActivity activity;
	private MsgCodeResponseHandler(ChangePayPswActivity activity) {
		this.activity = activity;
	}
	MsgCodeResponseHandler(ChangePayPswActivity activity, byte marker) {
		this(activity);
	}
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Cleared on every reply, so SubmitPswClickListener accepts taps again.
		activity.appConfig.setRequesting(false);
		activity.generalIntefaceMethod(new GeneralCallback() {
			@Override
			public void generalIntefaceMethod() {
				UiHelper.showToastWithDuration(activity, "短信验证码已发送，若您在180秒内未收到短信，请重新获取。", 1);
			}
		}, msg, activity);
	}
}
