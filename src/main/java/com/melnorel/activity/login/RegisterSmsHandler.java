/*
 * Handles the reply to an SMS code request; only a failure changes the screen.
 */
package com.melnorel.activity.login;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

final class RegisterSmsHandler extends PayMessageHandler
{
	final RegisterActivity activity;

	private RegisterSmsHandler(RegisterActivity registerActivity)
	{
		this.activity = registerActivity;
	}

	RegisterSmsHandler(RegisterActivity registerActivity, byte b)
	{
		this(registerActivity);
	}

	@Override
	public final void handleMessage(Message message)
	{
		super.handleMessage(message);
		String str = null;
		Hashtable hashtable = (Hashtable)message.obj;
		if (message.what == 0)
		{
			str = (String)hashtable.get("BODY/ERRORINFO");
			// A null or empty ERRORINFO counts as success and leaves the countdown running.
			if ((str != null) && (!"".equals(str)))
			{
				// Text that contains "已经是手机支付用户" (already a mobile-payment user) gets a confirm
				// dialog; other errors get a plain alert.
				if (str.indexOf("已经是手机支付用户") >= 0) {
					UiHelper.showConfirmDialog(this.activity, str, "温馨提示");
				} else {
					DialogUtil.showAlert(this.activity, "温馨提示", str);
				}
				this.activity.noticeView.setText("");
				// onFinish is called directly to re-enable the button and restore its label at
				// once; cancel then stops the remaining ticks.
				this.activity.keyTimer.onFinish();
				this.activity.keyTimer.cancel();
			}
		}
		else if (message.what == 4) {
			DialogUtil.showAlert(this.activity, "温馨提示", "服务器繁忙，请稍后再试...");
		}
	}
}
