/*
 * Handles the reply to the set-main-card request and clears the requesting flag before anything
 * else. A what 0 reply is checked like the card-list reply: CLI99990 shows the verification
 * dialog, an error text containing the re-login phrase ends the session, and any other error text
 * is shown. With no error it shows a success toast, closes this screen and reopens
 * ShortcutPaymentManageActivity, forwarding the top-speed flag if present.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

/**
* 主卡设置请求回调类。
*/
final class MainCardSetHandler extends PayMessageHandler {
	final ShortcutMainCardSetActivity activity;

	private MainCardSetHandler(ShortcutMainCardSetActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; this constructor only delegates to the private one.
	 */
	MainCardSetHandler(ShortcutMainCardSetActivity activity, byte b) {
		this(activity);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.appConfig.setRequesting(false);
		Hashtable<String, Object> tempHashtable = (Hashtable<String, Object>) msg.obj;
		if (msg.what == 0) {
			String hRSPCD = (String) tempHashtable.get("HEAD/RSPCD");
			// 是否是超时预处理,如果是超时则显示验证码框
			if ("CLI99990".equals(hRSPCD)) {
				activity.showDialogVerification(activity);
			} else {
				String strErrorInfo = (String) tempHashtable.get("BODY/ERRORINFO");
				if (strErrorInfo != null && !"".equals(strErrorInfo)) {
					// 判断是否需要重新登录
					if (strErrorInfo.indexOf("重新登录") >= 0) {
						activity.doSessionOutTimexl(activity, true);
					} else {
						activity.doError(activity, strErrorInfo, false);
					}
				} else {
					UiHelper.showToastWithDuration(activity, "修改成功！", 2);
					activity.finish();
					Intent intent = new Intent();
					// 上层判断从那个界面过来的值
					if (activity.getIntent().getStringExtra("topSpeedShortcutContract") != null) {
						intent.putExtra("topSpeedShortcutContract", "yes");
					}
					intent.setClass(activity, ShortcutPaymentManageActivity.class);
					activity.startActivity(intent);
				}
			}
		} else if (msg.what == 4) {
			// A what of 4 shows a fixed busy message; a what of 10 hands network failure to
			// setNetWork.
			activity.doError(activity, "网络忙，请稍后再试...", false);
		} else if (msg.what == 10) {
			activity.setNetWork(activity, false);
		}
	}
}
