/*
 * Turns a balance-query reply into screen text and stored balances on NFC_ServiceappActivity.
 * handleMessage reads message.obj as a Hashtable keyed by paths such as "HEAD/RSPCD" and
 * "BODY/DRWTOTBAL". On what 0 it does one of three things: opens the verification dialog for reply
 * code CLI99990, fills the labels and appConfig when there is no error text, or routes the error
 * to a session timeout or an alert. What 4 shows a network-busy alert, and any other code does
 * nothing beyond the superclass.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;
import android.view.View;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class BalanceHandler extends PayMessageHandler {
	final NFC_ServiceappActivity activity;

	BalanceHandler(NFC_ServiceappActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		// The cast runs before what is checked, so every message here must carry a Hashtable or
		// null. For what 0 it must be non-null, because get is called on it directly.
		Hashtable resultHashtable = (Hashtable) message.obj;

		if (message.what == 0) {
			if ("CLI99990".equals((String) resultHashtable
					.get("HEAD/RSPCD"))) {
				activity.showDialogVerification(activity);
			} else {
				String errorString = (String) resultHashtable.get("BODY/ERRORINFO");
				// An empty ERRORINFO counts as success, the same as a missing one.
				if (errorString == null || "".equals(errorString)) {
					String avltotbal = (String) resultHashtable.get("BODY/AVLTOTBAL");
					String drwtotbal = (String) resultHashtable.get("BODY/DRWTOTBAL");
					String udrwtotbal = (String) resultHashtable.get("BODY/UDRWTOTBAL");
					
					String avlredbal = (String) resultHashtable.get("BODY/AVLREDBAL");
					String subactbal = (String) resultHashtable.get("BODY/SUBACTBAL");
					
					String drwfrzbal = (String) resultHashtable.get("BODY/DRWFRZBAL");
					String stlbal = (String) resultHashtable.get("BODY/STLBAL");
					
					// A missing DRWFRZBAL is stored as "0" instead of being left unset, so the
					// frozen balance is written on every successful reply.
					if(drwfrzbal == null)
						drwfrzbal = "0";
					//可用余额
					activity.accountLimitTextView.setText("可用余额：" + drwtotbal + " 元");
					// Each setter runs only for a field the reply carries, so a missing field
					// leaves whatever appConfig already held.
					if(drwfrzbal != null)
						activity.appConfig.setDrawFrozenBalance(drwfrzbal);
					if(avltotbal != null)
						activity.appConfig.setAvailableTotalBalance(avltotbal);
					if(drwtotbal != null)
						activity.appConfig.setDrawTotalBalance(drwtotbal);
					if(udrwtotbal != null)
						activity.appConfig.setUndrawTotalBalance(udrwtotbal);
					if(avlredbal != null)
						activity.appConfig.setRedPacketBalance(avlredbal);
					if(subactbal != null)
						activity.appConfig.setSubAccountBalance(subactbal);
					if(stlbal != null)
						activity.appConfig.setSettleBalance(stlbal);
					
					// This label reads the value from appConfig.getRedPacket() instead of from
					// avlredbal in the reply.
					activity.elelimit.setText("电子券余额：" + activity.appConfig.getRedPacket() + " 元");
					if(drwtotbal != null)
						activity.acountTextView.setText(drwtotbal + "元");
					
					//代金券余额
					String vchamt = (String) resultHashtable.get("BODY/AVLVCHBAL");// 代金券余额
					if(vchamt != null && !"".equals(vchamt)){
						activity.appConfig.setVoucherBalance(vchamt);
						// The voucher row shows only for a positive amount. "12.50" shows it,
						// while "0" or "-1" hides it. A non-numeric value makes parseFloat throw
						// NumberFormatException out of handleMessage.
						if(Float.parseFloat(vchamt) > 0){
							activity.vioutertext.setText("代金券余额：" + vchamt + " 元");
							activity.voucherlayout.setVisibility(View.VISIBLE);
						} else {
							activity.voucherlayout.setVisibility(View.GONE);
						}
					} else {
						activity.voucherlayout.setVisibility(View.GONE);						
					}
					
				} else {
					// 判断是否重新登录
					if (errorString.indexOf("重新登录") >= 0) {
						// Any error text containing 重新登录 ends the session instead of showing the
						// text in an alert.
						activity.doSessionOutTime(activity);
					} else {
						DialogUtil.showAlert(activity,"温馨提示",errorString);
					}
				}
			}
		} else if (message.what == 4) {
			DialogUtil.showAlert(activity,"温馨提示", "网络忙，请稍后再试...");
		}
	}
}
