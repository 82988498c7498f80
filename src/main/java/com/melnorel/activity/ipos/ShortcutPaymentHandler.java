/*
 * Handles the reply to the ID upgrade request made from the first-generation ID dialog. Error
 * handling matches the other handlers here. On success, the number from IDCARD replaces IDNO in
 * extras and its masked form replaces IDNO_show. A toast then confirms the upgrade, and
 * loadBankList resumes the flow that IdNoQueryHandler paused.
 */
package com.melnorel.activity.ipos;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

final class ShortcutPaymentHandler extends PayMessageHandler {

	private ShortcutPaymentHandler(IposShortcutPaymentActivity iposShortcutPaymentActivity) {
		super();
		activity = iposShortcutPaymentActivity;
	}

	ShortcutPaymentHandler(IposShortcutPaymentActivity iposShortcutPaymentActivity, byte byte0) {
		this(iposShortcutPaymentActivity);
	}

	final IposShortcutPaymentActivity activity;

	@SuppressWarnings("unchecked")
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		// 处理身份证号码升级的返回结果
		Hashtable<String, String> datas = (Hashtable<String, String>) message.obj;
		if (message.what == 0) {
			if ("CLI99990"
					.equals((String) datas.get("HEAD/RSPCD")))
				activity.showDialogVerification(activity.self);
			else {
				String urlInfoStr = (String) datas.get("BODY/ERRORINFO");
				if (urlInfoStr != null && !"".equals(urlInfoStr)) {
					if (urlInfoStr.indexOf("重新登录") >= 0) {
						activity.doSessionOutTimexl(activity.self, true);
					} else {
						activity.doError(activity.self, urlInfoStr, true);
					}
					return;
				}
				// IDCARD is passed to maskMiddle without a null check, and its masked form is also
				// printed to standard output.
				String IdNum = (String) datas.get("BODY/IDCARD");
				System.out.println("新身份证为：" + UiHelper.maskMiddle(IdNum));
				String idNo = UiHelper.maskMiddle(IdNum);

				activity.extras.putString("IDNO", IdNum);
				activity.extras.putString("IDNO_show", idNo);
				UiHelper.showToastWithDuration(activity.self, "身份证号码已升级为18位！", 2);

				// Extras are updated before this call, so the bank list stage sees the new number.
				activity.loadBankList();
			}
		} else if (message.what == 4)
			activity.doError(activity.self, "网络忙，请稍后再试...", true);
		else if (message.what == 10)
			activity.setNetWork(activity.self, true);
	}
}
