/*
 * Receives the server reply to a quick-payment public key request and, on success, stores the hex
 * key from BODY/QUICKPK on the submit activity. It leaves the shared requesting flag as it is.
 */
package com.melnorel.activity.accountcenter;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class QuickPkHandler extends PayMessageHandler {
	final ShortcutContractSubmitActivity activity;

	QuickPkHandler(ShortcutContractSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		Hashtable t = (Hashtable) msg.obj;
		if (msg.what == 0) {
			String rspCd = (String) t.get("HEAD/RSPCD");
			if("CLI99990".equals(rspCd)) {
				activity.showDialogVerification(activity);
			} else {
				String message = (String) t.get("BODY/ERRORINFO");
				if(message!=null && !"".equals(message))
				{
					if(message.indexOf("重新登录")>=0) {
						activity.doSessionOutTime(activity);
					} else{
						activity.doError(activity.self,message,true);
					}
				} else {
					// A reply with no error text counts as success even without a BODY/QUICKPK
					// entry; in that case publicKeyHex becomes null.
					activity.publicKeyHex = (String) t.get("BODY/QUICKPK");
				}
			}
			
		} else if (msg.what == 4) {
			activity.doError(activity.self, "网络忙，请稍后再试...",true);
		} else if (msg.what == 10) {
			activity.setNetWork(activity, true);
		}
	}
}
