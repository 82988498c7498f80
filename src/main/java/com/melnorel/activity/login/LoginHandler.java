/*
 * Handles server replies for the login activity, reading msg.obj as a Hashtable with path-style
 * keys. For what 0, a CLI99990 code leads to the verification dialog, and error text either times
 * the session out or is shown. Otherwise the delivery-address count chooses between adding and
 * managing addresses. what 4 shows a busy alert, and what 10 updates the network state.
 */
package com.melnorel.activity.login;

import android.content.Intent;
import android.os.Message;

import com.melnorel.activity.serviceapp.AddDeliAddressActivity;
import com.melnorel.activity.serviceapp.ManageDeliAddressActivity;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class LoginHandler extends PayMessageHandler {
	private LoginHandler(LoginActivity loginactivity) {
		super();
		activity = loginactivity;
	}

	LoginHandler(LoginActivity loginactivity, byte b) {
		this(loginactivity);
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		Hashtable dataHashTable = (Hashtable) msg.obj;
		if (msg.what == 0) {
			String rspcd = (String) dataHashTable.get("HEAD/RSPCD");
			// 需要手机验证码
			if ("CLI99990".equals(rspcd)) {
				activity.showDialogVerification(activity);
			} else {
				String result = null;
				if (dataHashTable.get("BODY/ERRORINFO") != null) {
					result = (String) dataHashTable.get("BODY/ERRORINFO");
				}
				if (result != null && !"".equals(result)) {
					// Error text containing 重新登录 (log in again) ends the session instead of
					// showing an alert.
					if (result.indexOf("重新登录") >= 0) {
						activity.doSessionOutTime(activity);
					} else {
						DialogUtil.showAlert(activity, "温馨提示", result);
					}
				} else {
					String recnum = (String) dataHashTable.get("BODY/RECNUM");
					Intent intent = new Intent();
					// A missing, empty or "0" RECNUM opens the add-address screen with
					// address_count "0", and any other count opens address management; both pass
					// shdz "yes".
					if (recnum == null || recnum.equals("")
							|| recnum.equals("0")) {
						intent.putExtra("address_count", "0");
						intent.putExtra("shdz", "yes");
						intent.setClass(activity, AddDeliAddressActivity.class);
						activity.startActivity(intent);
					} else {
						intent.putExtra("shdz", "yes");
						intent.setClass(activity,
								ManageDeliAddressActivity.class);
						activity.startActivity(intent);
					}
				}

			}
		} else if (msg.what == 4) {
			DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");
		} else if (msg.what == 10) {
			activity.setNetWork(activity, false);
		}
	}

	final LoginActivity activity;

}
