/*
 * Handles server replies for AccountActivity after PayMessageHandler's own handling. A what-0
 * reply either opens verification, ends the session, shows the server error, or stores the
 * password-free and bind data and builds the menu. A what-4 message shows a network-busy alert.
 */
package com.melnorel.activity.accountcenter;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

/**
 * 客户响应处理类
 */
final class AccountResponseHandler extends PayMessageHandler {
	final AccountActivity activity;

	private AccountResponseHandler(AccountActivity accountActivity) {
		this.activity = accountActivity;
	}

	/**
	 * The byte argument is ignored; this constructor only forwards to the private one.
	 */
	AccountResponseHandler(AccountActivity accountActivity, byte b) {
		this(accountActivity);
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		// message.obj must be a Hashtable keyed by response paths such as 'HEAD/RSPCD'. It is cast
		// before message.what is checked.
		Hashtable hashtable = (Hashtable) message.obj;
		if (message.what == 0) {
			String errorInfo = (String) hashtable.get("BODY/ERRORINFO"); // 报错信息
			String responseCode = (String) hashtable.get("HEAD/RSPCD"); //响应码
			// Response code 'CLI99990' is checked before any error text, so it always opens the
			// verification dialog.
			if ("CLI99990".equals(responseCode)) {
				this.activity.showDialogVerification(this.activity);
			} else if (errorInfo != null && !"".equals(errorInfo)) {
				// An error that contains '重新登录' triggers the session-timeout handling instead of a
				// plain alert.
				if (errorInfo.indexOf("重新登录") >= 0) {
					this.activity.doSessionOutTime(this.activity);
				} else {
					DialogUtil.showAlert(this.activity, "温馨提示", errorInfo);
				}
			} else {
				String npFlag = (String) hashtable.get("BODY/USERNPFLG"); // 免密
				// A USERNPFLG of '1' sets avoidPswFlag and any other value clears it.
				// AccountMenuAdapter and AccountItemClickListener both read this flag.
				this.activity.avoidPswFlag = npFlag.equals("1") ? true : false;
				// 是否绑定
				String isBind = (String) hashtable.get("BODY/ISBIND");
				this.activity.appConfig.setBindFlag(isBind);
				// 免密额度
				String sysNpLmt = (String) hashtable.get("BODY/SYSNPLMT"); // 系统提供的免密额度
				String userNpLmt = (String) hashtable.get("BODY/USERNPLMT"); // 用户设置的免密额度
				// The extras are filled before initList. AccountItemClickListener
				// forwards them to the password-free screens.
				this.activity.extras.putString("isBindMac", isBind);
				this.activity.extras.putBoolean("avoidPswFlag",
						this.activity.avoidPswFlag);
				this.activity.extras.putString("sysNpLmt", sysNpLmt);
				this.activity.extras.putString("userNpLmt", userNpLmt);
				// initList runs last, so the menu is built only after the flag and extras it
				// depends on are set.
				this.activity.initList();
			}
		} else if (message.what == 4) {
			DialogUtil.showAlert(this.activity, "温馨提示", "网络忙，请稍后再试...");
		}
	}
}
