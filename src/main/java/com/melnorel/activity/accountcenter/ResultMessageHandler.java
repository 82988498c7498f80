/*
 * Handles a server reply for the contract result screen. On success it refreshes the shared
 * config's relation flag and the account display name from the returned user name.
 */
package com.melnorel.activity.accountcenter;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class ResultMessageHandler extends PayMessageHandler {
	final ShortcutContractResultActivity activity;

	ResultMessageHandler(ShortcutContractResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		Hashtable output = (Hashtable) msg.obj;
		if(msg.what == 0) {
			String rspCd = (String) output.get("HEAD/RSPCD");
			if("CLI99990".equals(rspCd)) {
				activity.showDialogVerification(this.activity);
			} else {
				String errorInfo = (String) output.get("BODY/ERRORINFO");
				if(errorInfo!=null && !"".equals(errorInfo)){
					if(errorInfo.indexOf("重新登录")>=0) {
						// The error paths here pass false, where the submit screen's handlers pass
						// true to doSessionOutTimexl, doError and setNetWork.
						activity.doSessionOutTimexl(activity, false);
					} else{
						activity.doError(activity, errorInfo, false);
					}
				} else {
					String userName;
					userName = (String) output.get("BODY/USRCNM");
					activity.appConfig.setRelFlag((String) output.get("BODY/RELFLG"));
					// The display name is rebuilt as (name) followed by the mobile number, the
					// same format CardInfoCallback uses.
					activity.appConfig.setAccountDisplayName("(" + userName + ")"+ activity.appConfig.getMobileNo());

				} 
			}		
			
		} else if(msg.what == 4){
			activity.doError(activity, "网络忙，请稍后再试...", false);
		} else if(msg.what == 10){
			activity.setNetWork(activity, false);
		}
	}
}
