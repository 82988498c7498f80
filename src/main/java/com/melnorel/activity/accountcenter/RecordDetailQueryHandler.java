/*
 * Handles the reply to a record-detail query. On what 0, code CLI99990 asks for re-verification
 * and empty error text counts as success, so tradeType picks which detail view to fill. A re-login
 * error marks the detail for refresh and runs the session-timeout flow, and any other error is
 * shown as an alert. On what 4 a busy-network alert appears, and what 10 calls setNetWork.
 */
package com.melnorel.activity.accountcenter;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class RecordDetailQueryHandler extends PayMessageHandler {

	private RecordDetailQueryHandler(AccRecordDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; this constructor only hands off to the private one.
	 */
	RecordDetailQueryHandler(AccRecordDetailActivity activity, byte ignored) {
		this(activity);
	}
	
	final AccRecordDetailActivity activity;
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// msg.obj must be a Hashtable or null, or this cast throws before what is checked.
		Hashtable tradeHt = (Hashtable) msg.obj;
		if (msg.what == 0) {
			String errorInfo = (String) tradeHt.get("BODY/ERRORINFO");
			if("CLI99990".equals((String) tradeHt.get("HEAD/RSPCD"))){
				//手机号码变更再次验证
				activity.showDialogVerification(activity);
			}else{
				// Payments and receipts share showPayReceiveView. A tradeType matching none of the
				// six labels fills no view.
				if (errorInfo == null || "".equals(errorInfo)) {
					// 成功
					if (activity.tradeType.equals("提现")) {
						activity.showWithdrawView(tradeHt);
					}	else if (activity.tradeType.equals("缴话费")) {
						activity.showTransferView(tradeHt);
					} else if (activity.tradeType.equals("付款")) {
						// payreceiveinfo
						activity.showPayReceiveView(tradeHt);
					} else if (activity.tradeType.equals("收款")) {
						// payreceiveinfo
						activity.showPayReceiveView(tradeHt);
					} else if (activity.tradeType.equals("远程订单")) {
						activity.showRemoteOrderView(tradeHt);
					} else if (activity.tradeType.equals("充值")) {
						activity.showRechargeView(tradeHt);
					}
				} else {
					tradeHt.get("HEAD/RSPCD");
					// The re-login phrase marks the detail for refresh before the session-timeout
					// flow. Any other error is shown as an alert.
					if(errorInfo.indexOf("重新登录")!=-1){
						AccRecordDetailActivity.markNeedRefresh(activity);
						activity.doSessionOutTime(activity);
					}else{
						// The alerts in this handler use activityRef as their context, not the
						// activity itself.
						DialogUtil.showAlert(activity.activityRef, "温馨提示", errorInfo);
					}
				}
			}
		}else if(msg.what==4){
			DialogUtil.showAlert(activity.activityRef, "温馨提示", "网络忙，请稍后再试...");
		}else if(msg.what==10){
			activity.setNetWork(activity, true);
		}
		
	}
}
