/*
 * Handles the reply to an order submission. The in-progress flag is cleared for every message, so
 * the submit button works again whatever the outcome. On success the order number and creation
 * date go into extras, the recharged account is saved or has its timestamp refreshed, and
 * queryOrder is started with those two values.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;
import com.melnorel.data.QqAccountDbHelper;

import java.util.Hashtable;

/**
 * 订单信息
 */
final class QbOrderSubmitHandler extends PayMessageHandler {

	final QbRechargeOrderInfoActivity activity;
	
	QbOrderSubmitHandler(QbRechargeOrderInfoActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Cleared before the switch so that error and network cases also unlock further
		// submissions.
		activity.appConfig.setInProgress(false);
		// 当前消息为服务器返回的信息,每次使用msg.what来对消息分类
		Hashtable<String, Object> result = (Hashtable<String, Object>) msg.obj;
		switch (msg.what) {
		case 0:
			String errorInfo = (String) result.get("BODY/ERRORINFO");
			// 对操作结果进行判断
			if (errorInfo != null && !"".equals(errorInfo)) {
				// 其它错误
				if (errorInfo.indexOf("重新登录")>=0) {
					activity.doSessionOutTimexl(activity, false);
				}else{
					activity.doError(activity, errorInfo, false);
				}
			} else { // 操作成功
				// 订单信息,用于查询订单详情
				String ordno = (String) result.get("BODY/ORDNO");
				String orddt = (String) result.get("BODY/CREDT");
				activity.extras.putString("ordno", ordno);
				activity.extras.putString("orddt", orddt);
				//充值成功后保存账号
				activity.accountDb = new QqAccountDbHelper(activity);
				// An account already known (hasAccount > 0) only gets its timestamp refreshed; a
				// new one is added, so each account is stored once.
				if (activity.accountDb.hasAccount(activity.account) > 0) {
					activity.accountDb.updateTimestamp(activity.account);
				}else {
					activity.accountDb.addAccount(activity.account);
				}
				
				//查询订单
				QbRechargeOrderInfoActivity.queryOrder(activity, ordno, orddt);
				return;
			}
			break;
		case 4:
			activity
					.doError(activity, "网络忙，请稍后再试...", false);
			break;
		case 10:
			activity.setNetWork(activity, false);
			break;
		}
	}
}
