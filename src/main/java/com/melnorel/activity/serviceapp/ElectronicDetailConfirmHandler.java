/*
 * Turns network replies for the detail screen's confirm request into UI actions. Message code 0
 * carries a Hashtable of response fields keyed by paths such as HEAD/RSPCD and BODY/ERRORINFO,
 * code 4 shows a busy alert, and code 10 calls setNetWork with false. An error reply refreshes the
 * image code before it alerts, so a retry needs a new code. A clean reply opens
 * ElectronicConfirmAc.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class ElectronicDetailConfirmHandler extends PayMessageHandler {

	private final ElectronicDetailAc activity;

	private ElectronicDetailConfirmHandler(ElectronicDetailAc activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored and only routes to the private constructor.
	 */
	ElectronicDetailConfirmHandler(ElectronicDetailAc activity, byte unused) {
		this(activity);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Hashtable<String, String> mesg = null;
		// For code 0, msg.obj must hold the response table, because the lookups below run on it
		// directly.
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
					Intent i;
					i = new Intent();
					// The typed image code and session id are written into the activity's shared
					// bundle bl, and the whole bundle then goes out as extras.
					this.activity.bl.putString("PICCODE",
							this.activity.inputcode.getText().toString());
					this.activity.bl.putString("jsessionidStr",
							this.activity.jsessionId);
					i.putExtras(this.activity.bl);
					i.setClass(this.activity, ElectronicConfirmAc.class);

					this.activity.startActivity(i);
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
