/*
 * Receives a balance-query result as a Message whose obj is a Hashtable keyed by slash paths, and
 * on success copies each returned balance into the owning BaseActivity's app object. Response code
 * CLI99990 diverts to the verification dialog. Error text containing 重新登录 (log in again) ends the
 * session, and other error text is shown in an alert. A what value of 4 shows a network-busy
 * alert.
 */
package com.melnorel.activity;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class BalanceQueryHandler extends PayMessageHandler {

	final BaseActivity activity;

	private BalanceQueryHandler(BaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is not read; this constructor only forwards to the private one.
	 */
	BalanceQueryHandler(BaseActivity activity, byte b) {
		this(activity);
	}
	
	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		// The cast runs for every what value, but data is only read on the what 0 path.
		Hashtable data = (Hashtable) message.obj;

		if (message.what == 0) {
			String errorInfo = (String) data.get("BODY/ERRORINFO");			
			String rspCd = (String)data.get("HEAD/RSPCD");
			if("CLI99990".equals(rspCd)){
				activity.showDialogVerification(activity);
				return;
			}
			if (errorInfo != null && !"".equals(errorInfo)) {				
				if (errorInfo.indexOf("重新登录")>=0) {
					activity.doSessionOutTime(activity);
					return;
				} else {
					DialogUtil.showAlert(activity, "温馨提示", errorInfo);
				}
			}// 错误
			else {
				String avlTotBal = (String) data.get("BODY/AVLTOTBAL");
				// 可用总余额
				String drwTotBal = (String) data.get("BODY/DRWTOTBAL");
				// 可提总余额
				String udrwTotBal = (String) data.get("BODY/UDRWTOTBAL");
				// 不可提总余额
				String avlRedBal = (String) data.get("BODY/AVLREDBAL");
				String subActBal = (String) data.get("BODY/SUBACTBAL");
				String drwFrzBal = (String) data.get("BODY/DRWFRZBAL");
				String stlbal=(String)data.get("BODY/STLBAL");
				

				// A missing frozen balance is stored as "0", so the app value is overwritten
				// rather than kept from an earlier query; every other field keeps its previous app
				// value when absent.
				if (drwFrzBal == null) {
					drwFrzBal = "0";
				}
				if (drwFrzBal != null) {
					((BaseActivity) activity).app.setDrwFrzBal(drwFrzBal);
				}			
				

				if (avlTotBal != null) {
					((BaseActivity) activity).app.setAvlTotBal(avlTotBal);
				}		
				
				if (drwTotBal != null) {
					((BaseActivity) activity).app.setDrwTotBal(drwTotBal);
				}
				
				if (udrwTotBal != null) {
					((BaseActivity) activity).app.setUdrwTotBal(udrwTotBal);

				}		
								
				if (avlRedBal != null) {
					((BaseActivity) activity).app.setAvlRedBal(avlRedBal);
				}
				
				if (subActBal != null) {
					((BaseActivity) activity).app.setSubActBal(subActBal);
				}
				
				if(stlbal!=null){
					((BaseActivity) activity).app.setStlBal(stlbal);
				}			
			}
		}// 成功
		else if (message.what == 4) {
			DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");
			return;
		}// 超时
	}
}
