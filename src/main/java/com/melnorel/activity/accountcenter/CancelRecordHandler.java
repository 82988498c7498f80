/*
 * Handles the reply to a cancel request on the record detail screen. A reply with what 0 carries a
 * Hashtable of path-keyed fields: response code CLI99990 asks for re-verification, empty error
 * text counts as success, and a re-login error marks the detail for refresh. A reply with what 4
 * shows a busy-network alert, and what 10 calls setNetWork.
 */
package com.melnorel.activity.accountcenter;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

final class CancelRecordHandler extends PayMessageHandler{

	private CancelRecordHandler(AccRecordDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; this package-visible constructor just hands off to the private
	 * one.
	 */
	CancelRecordHandler(AccRecordDetailActivity activity, byte ignored) {
		this(activity);
	}
	
	final AccRecordDetailActivity activity;

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// msg.obj must be a Hashtable or null here, whatever the what value, or the cast throws.
		Hashtable tradeHt = (Hashtable) msg.obj;
		if (msg.what == 0) {
			String errorInfo = (String) tradeHt.get("BODY/ERRORINFO");
			if("CLI99990".equals((String) tradeHt.get("HEAD/RSPCD"))){
				//手机号码变更再次验证
				activity.showDialogVerification(activity);
			}else{
				// On null or empty error text, spiPosition picks the toast: "3" names getEndTime
				// and "2" names getCounterpartName, and each then closes the screen. Any other
				// value shows nothing and leaves the screen open.
				if (errorInfo == null || "".equals(errorInfo)) {
					// 成功
					if (activity.spiPosition.equals("3")) {
						// 成功撤销对号码为xxxxxxxxxx的用户发起的收款！
						UiHelper.showToastWithDuration(activity, "成功撤销对"
								+ activity.tradeBean.getEndTime() + "发起收款", 1);
						activity.finish();
					} else if (activity.spiPosition.equals("2")) {
						// 成功撤销对号码为xxxxxxxxxx的用户发起的付款！
						UiHelper.showToastWithDuration(activity, "成功撤销对"
								+ activity.tradeBean.getCounterpartName() + "发起付款", 1);
						activity.finish();
					}
				} else {
					// An error containing the re-login phrase marks the detail for refresh before the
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
			// Any what other than 0, 4 or 10 does nothing beyond the superclass handling.
			DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");
		}else if(msg.what==10){
			activity.setNetWork(activity, true);
		}
		
	}
}
