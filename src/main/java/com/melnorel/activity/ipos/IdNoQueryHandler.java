/*
 * Handles the reply to the ID-number query and decides whether the bank list can load. A CLI99990
 * code or error text ends the flow in a dialog. Otherwise the ID and name go into the activity's
 * extras. Then either loadBankList runs at once, or a dialog offers to upgrade a 15-character ID,
 * and its OK button goes through ConfirmDialogClickListener.
 */
package com.melnorel.activity.ipos;

import android.app.AlertDialog;
import android.os.Message;

import com.melnorel.R;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

@SuppressWarnings("deprecation")
final class IdNoQueryHandler extends PayMessageHandler {

	final IposShortcutPaymentActivity activity;
	IdNoQueryHandler(IposShortcutPaymentActivity iposShortcutPaymentActivity) 
	{
		super();
		activity = iposShortcutPaymentActivity;
	}

	@SuppressWarnings("unchecked")
	public void handleMessage(Message message) {
		super.handleMessage(message);
		Hashtable<String, String> datas = (Hashtable<String, String>) message.obj;
		if (message.what == 0) {
			if ("CLI99990"
					.equals((String) datas.get("HEAD/RSPCD"))) {
				activity.showDialogVerification(activity.self);
			} else {
				String urlInfoStr = (String) datas.get("BODY/ERRORINFO");
				if (urlInfoStr != null && !"".equals(urlInfoStr)) {
					if (urlInfoStr.indexOf("重新登录") >= 0) {
						activity.doSessionOutTimexl(activity.self, true);
					} else {
						activity.doError(activity.self, urlInfoStr, true);
					}
					return;
				}
				String idNoStr = (String) datas.get("BODY/IDNO");
				String realnameStr = (String) datas.get("BODY/USRCNM");
				if (idNoStr != null) {
					// A 15-character ID blocks loading only when the real-name flag is 01. With
					// any other flag the number is blanked rather than stored, and loading goes
					// on.
					if (idNoStr.length() == 15) {// 为一代身份证
						if (activity.appConfig.getRealNameFlag().equals("01")) {
							AlertDialog dialog = new AlertDialog.Builder(
									activity.self).create();
							dialog.setIcon(R.drawable.tooltip_error);
							dialog.setButton("确定", new ConfirmDialogClickListener(this, dialog));
							// Back and search keys are swallowed and outside touches are ignored,
							// so OK is the only way out of this dialog.
							dialog.setOnKeyListener(new DialogKeyListener(this));
							dialog.setCanceledOnTouchOutside(false);
							dialog.setMessage("系统检测您的身份证号码为一代身份证，2013年1月1日已停止使用，需要升级至18位后才能继续操作。点击“确定”，系统将自动为您升级。");
							dialog.setTitle("温馨提示");
							dialog.show();
						} else {
							activity.extras.putString("IDNO", "");
							activity.extras.putString("IDNO_show", "");
							activity.loadBankList();
						}
					} else {
						// Any other length is stored raw in IDNO and masked in IDNO_show.
						String idNo = UiHelper.maskMiddle(idNoStr);
						activity.extras.putString("IDNO", idNoStr);
						activity.extras.putString("IDNO_show", idNo);
						activity.loadBankList();
					}
				} else {
					activity.extras.putString("IDNO", "");
					activity.extras.putString("IDNO_show", "");
					activity.loadBankList();
				}
				// A null or empty name becomes an empty string, so USRCNM is always written on
				// this path.
				if (realnameStr != null && !"".equals(realnameStr)) {
					activity.extras.putString("USRCNM", realnameStr);
				} else {
					activity.extras.putString("USRCNM", "");
				}
			}
		} else if (message.what == 4)
			activity.doError(activity.self, "网络忙，请稍后再试...", true);
		else if (message.what == 10)
			activity.setNetWork(activity.self, true);
	}
}
