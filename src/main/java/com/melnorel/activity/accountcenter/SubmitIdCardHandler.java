/*
 * Handles the reply to an ID card request on the contract submit screen. On success it replaces
 * idNumber with BODY/IDCARD, shows it masked and toasts that the number was upgraded to 18 digits.
 * Errors go to verification, session timeout or doError.
 */
package com.melnorel.activity.accountcenter;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

final class SubmitIdCardHandler extends PayMessageHandler {
	final ShortcutContractSubmitActivity activity;

	private SubmitIdCardHandler(ShortcutContractSubmitActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; this constructor only delegates to the private one.
	 */
	SubmitIdCardHandler(ShortcutContractSubmitActivity activity, byte ignored) {
		this(activity);        
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		Hashtable output = (Hashtable) msg.obj;
		if (msg.what == 0) {
			String rspCd = (String) output.get("HEAD/RSPCD");
			if ("CLI99990".equals(rspCd)) {
				activity.showDialogVerification(activity.self);
			} else {
				String errorInfo = (String) output.get("BODY/ERRORINFO");
				if (errorInfo != null && !"".equals(errorInfo)) {
					if(errorInfo.indexOf("重新登录")>=0) {
						activity.doSessionOutTimexl(activity.self,true);
					} else{
						activity.doError(activity.self,errorInfo,true);
					}
				} else {
					activity.idNumber = (String) output.get("BODY/IDCARD");
					activity.idNumberView.setText(UiHelper.maskMiddle(activity.idNumber));
					// As in CardInfoCallback, the editable ID field is updated only when the
					// real-name flag is not 00.
					if (!activity.appConfig.getRealNameFlag().equals("00")) {
						activity.idCardEdit.setText(UiHelper.maskMiddle(activity.idNumber));
					}
					UiHelper.showToastWithDuration(activity.self,"身份证号码已升级为18位！",2);
				}
			}
		} else if (msg.what == 4) {
			activity.doError(activity.self, "网络忙，请稍后再试...", true);
		} else if (msg.what == 10) {
			activity.setNetWork(activity.self, true);
		}
	}
}
