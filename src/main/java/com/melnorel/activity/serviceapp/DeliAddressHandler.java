/*
 * Chooses which delivery-address screen to open from the reply's record count. On what 0 with no
 * error text, a missing, empty or "0" RECNUM opens AddDeliAddressActivity with address_count "0",
 * and any other value opens ManageDeliAddressActivity. Errors lead to a session timeout or an
 * alert. What 4 shows a network-busy alert, and what 10 calls setNetWork(activity, false).
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class DeliAddressHandler extends PayMessageHandler{

	final NFC_ServiceappActivity activity;

	DeliAddressHandler(NFC_ServiceappActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		Hashtable hashtable = (Hashtable) message.obj;
		if (message.what == 0) {
			if ("CLI99990".equals((String) hashtable
					.get("HEAD/RSPCD"))) {
				activity.showDialogVerification(activity);

			} else {
				String errorString =null;
				// ERRORINFO is cast only when present. Otherwise errorString stays null, which the
				// next check treats as success.
				if(hashtable.get("BODY/ERRORINFO")!=null){
				 errorString = (String) hashtable.get("BODY/ERRORINFO");}

				if (errorString == null || "".equals(errorString)) {
					String recordCount = (String) hashtable.get("BODY/RECNUM");
					Intent intent = new Intent();
					// RECNUM is compared as text, so "00" or " 0" counts as non-zero and opens the
					// manage screen.
					if(recordCount==null||recordCount.equals("") || recordCount.equals("0")){
						intent.putExtra("address_count", "0");
						intent.setClass(activity, AddDeliAddressActivity.class);
						activity.startActivity(intent);
					}else{
						intent.setClass(activity, ManageDeliAddressActivity.class);
						activity.startActivity(intent);
					}
				} else {
					if(errorString.indexOf("重新登录")>=0)
					{
						activity.doSessionOutTime(activity);
					}else
					{
						
						DialogUtil.showAlert(activity,"温馨提示",errorString);
					}

				}
			}

		} else if (message.what == 4) {
			DialogUtil.showAlert(activity,"温馨提示", "网络忙，请稍后再试...");
		} else if (message.what == 10) {
			activity.setNetWork(activity, false);
		}
	}
}
