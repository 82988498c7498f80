/*
 * Handles the reply to a reject request. On what 0, code CLI99990 asks for re-verification, empty
 * error text counts as success, and a re-login error marks refresh and runs the session-timeout
 * flow. Other errors are shown as alerts. On what 4 a busy-network alert appears, and what 10
 * calls setNetWork.
 */
package com.melnorel.activity.accountcenter;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

final class RejectRecordHandler extends PayMessageHandler{

	private RejectRecordHandler(AccRecordDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; this constructor only hands off to the private one.
	 */
	RejectRecordHandler(AccRecordDetailActivity activity, byte ignored) {
		this(activity);
	}
	
	final AccRecordDetailActivity activity;
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		Hashtable tradeHt = (Hashtable) msg.obj;
		if (msg.what == 0) {
			String errorInfo = (String) tradeHt.get("BODY/ERRORINFO");
			if("CLI99990".equals((String) tradeHt.get("HEAD/RSPCD"))){
				//手机号码变更再次验证
				activity.showDialogVerification(activity);
			}else{
				// On success, spiPosition "3" toasts a rejected receipt and "2" a rejected
				// payment, and both close the screen. Any other value does nothing.
				if (errorInfo == null || "".equals(errorInfo)) {
					// 成功
					if (activity.spiPosition.equals("3")) {
						UiHelper.showToastWithDuration(activity, "拒绝收款成功!", 1);
						activity.finish();
					} else if (activity.spiPosition.equals("2")) {
						UiHelper.showToastWithDuration(activity, "拒绝付款成功!", 1);
						activity.finish();
					}
				} else {
					// Re-login errors mark the detail for refresh first, then start the
					// session-timeout flow.
					if(errorInfo.indexOf("重新登录")!=-1){
						AccRecordDetailActivity.markNeedRefresh(activity);
						activity.doSessionOutTime(activity);
					}else{
						DialogUtil.showAlert(activity, "温馨提示", errorInfo);
					}
				}
			}
		}else if(msg.what==4){
			DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");
		}else if(msg.what==10){
			activity.setNetWork(activity, true);
		}
		
	}
}
