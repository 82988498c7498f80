/*
 * Handles the reply to an SMS code request on the detail screen. It uses the same message codes
 * and error routing as the other detail handlers. On success it shows a toast, then builds and
 * starts a new three-minute SmsCodeCountDownTimer kept in the activity's helper field.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;
import android.widget.Toast;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class ElectronicDetailSmsHandler extends PayMessageHandler {

	private final ElectronicDetailAc activity;

	private ElectronicDetailSmsHandler(ElectronicDetailAc activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is unused and only selects this constructor.
	 */
	ElectronicDetailSmsHandler(ElectronicDetailAc activity, byte unused) {
		this(activity);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Hashtable<String, String> mesg = null;
		mesg = (Hashtable<String, String>) msg.obj; // 获得数据
		String s = "";

		switch (msg.what) {
		case 0: // 收到响应

			// 取重输票据
			if ("CLI99990".equals(mesg.get("HEAD/RSPCD"))) {
				this.activity.showDialogVerification(this.activity);
			} else {
				// 获取错误信息
				s = mesg.get("BODY/ERRORINFO");
				// 正常情况下无返回BODY/ERRORINFO
				// 返回不为空且不为""，说明有异常
				if ((s != null) && (!"".equals(s))) {
					// 刷新验证码
					this.activity.requestImageCode();
					// 根据错误信息进行操作

					if ((s.indexOf("重新登录") >= 0)) {
						// 登录超时
						this.activity.showLoginTimeoutDialog();
					} else {
						DialogUtil.showAlert(this.activity, "温馨提示", s);
					}
				} else {
					// 成功，开始短信验证码界面倒计时
					Toast.makeText(this.activity,
							"短信验证码已成功下发,如未收到短信请稍后重试.",
							Toast.LENGTH_LONG).show();
					// Each successful reply creates a new timer, which keeps the SMS button
					// disabled and counts down from 180 seconds.
					this.activity.helper = new SmsCodeCountDownTimer(
							this.activity);
					this.activity.helper.start();

				}
			}
			break;
		case 4: // 网络忙
			DialogUtil.showAlert(this.activity, "温馨提示", "网络忙，请稍后再试...");
			break;
		case 10:
			this.activity.setNetWork(this.activity, false);
			break;
		default:
			break;
		}
	}
}
