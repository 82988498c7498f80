/*
 * Handles the bank-list reply for IposNoLoginYYpayAc. When what is 0, code CLI99990 opens the
 * verification dialog. An error text containing 重新登录 goes to doSessionOutTimexl, and any other
 * error text goes to doError. Otherwise the bank code, name and card-type arrays are stored on the
 * activity and initBankButton builds the button. A what of 4 reports a busy network and 10 a
 * network problem.
 */
package com.melnorel.activity.ipos;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayUtil;

import java.util.Hashtable;

/**
 * handle http response for bank list
 * 
 *
 */
final class BankListResponseHandler extends PayMessageHandler {
	final IposNoLoginYYpayAc activity;
	BankListResponseHandler(IposNoLoginYYpayAc activity) {
		this.activity = activity;
	}
	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Loading is cleared before any branch, so the flag resets even for what values no branch
		// handles.
		activity.appConfig.setLoading(false);
		Hashtable<String, Object> ht = (Hashtable<String, Object>) msg.obj;
		if (msg.what == 0) {
			String rspCode = (String) ht.get("HEAD/RSPCD");
			if ("CLI99990".equals(rspCode)) {//返回验证信息
				activity.showDialogVerification(activity);
			} else {
				String errorInfo = (String) ht.get("BODY/ERRORINFO");//返回错误信息
				if (errorInfo != null && !"".equals(errorInfo)) {//如果返回错误信息
					// if session id is invalid.
					if(errorInfo.indexOf("重新登录")>=0){
						activity.doSessionOutTimexl(activity, true);
					}else{
						activity.doError(activity, errorInfo, true);
					}
				} else {//如果没有错误信息
					Hashtable<String, String[]> ht2 = PayUtil.ensureStringArrays(ht,
							new String[]{"BODY/REC/BNKNO",
										 "BODY/REC/BANKNAME",
										 "BODY/REC/DCFLG"});
					activity.bankCodes = ht2.get("BODY/REC/BNKNO");
					activity.bankNames = ht2.get("BODY/REC/BANKNAME");
					activity.bankTypes = ht2.get("BODY/REC/DCFLG");
					// Only codes and names are checked, not bankTypes; a missing or empty array of
					// either shows the no-list error instead of building the button.
					if (activity.bankCodes == null || activity.bankNames == null || activity.bankCodes.length == 0 || activity.bankNames.length == 0) {
						activity.doError(activity, "暂无网银列表", true);
					} else {
						IposNoLoginYYpayAc.initBankButton(activity);
					}
				}
			}
		} else if (msg.what == 4) {
			activity.doError(activity, "网络忙，请稍后再试...", true);
		}else if(msg.what == 10){
			activity.setNetWork(activity, true);
		}
	}
}
