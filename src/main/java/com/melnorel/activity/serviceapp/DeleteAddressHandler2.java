/*
 * Handles the reply to a delete-address request. If the reply has no error text, a success toast
 * is shown and queryAddressList reloads the list. Error text containing the re-login phrase ends
 * the session, and any other text goes to a dismissable alert.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

final class DeleteAddressHandler2 extends PayMessageHandler {
	final ManageDeliAddressActivity activity;

	DeleteAddressHandler2(ManageDeliAddressActivity manageDeliAddressActivity) {
		super();
        activity = manageDeliAddressActivity;

	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		Hashtable hashtable = (Hashtable)msg.obj;
		if(msg.what == 0) {
			String s = (String)hashtable.get("HEAD/RSPCD");
			// CLI99990 goes to showDialogVerification before the body is read.
			if("CLI99990".equals(s)) {
				activity.showDialogVerification(activity.thisActivity);
				return;
			}
			s = (String)hashtable.get("BODY/ERRORINFO");
			if(null == s || "".equals(s))
			{
			   UiHelper.showToast(activity.thisActivity, "删除收货地址成功").show();
			   activity.queryAddressList();
			}else{
				if(s.indexOf("重新登录")!=-1){
					activity.onSessionExpired();
					activity.doSessionOutTime(activity.thisActivity);
				}else{
					DialogUtil.showDismissableAlert(activity.thisActivity, "温馨提示", s);
				}
		   }
		}  else if(msg.what == 4) {
			// what 4 shows a fixed busy alert; other values besides 0 and 10 are ignored.
			DialogUtil.showAlert(activity.thisActivity, "温馨提示", "网络忙，请稍后再试...");
		} else if(msg.what == 10) {
			// Unlike the list-query handler, this one calls setNetWork with true.
			activity.setNetWork(activity.thisActivity, true);
		}
	}
}
