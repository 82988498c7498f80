/*
 * Handles the server reply to the order query on the Q-coin order screen and, on success, moves on
 * to payment. msg.what selects the case: 0 is a parsed reply, 4 shows a busy-network error, and 10
 * reports the network state to the activity. A good reply is copied into the activity's extras
 * bundle, which becomes the Intent extras for either the security check screen or the cashier
 * desk.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Message;

import com.melnorel.activity.ipos.IposCashierDeskAllPaymentActivity;
import com.melnorel.activity.ipos.SecurityAuthenticationActivity;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayCodeTranslator;
import com.talrolor.pay.util.PayUtil;

import java.util.Hashtable;

final class CashierRedirectHandler extends PayMessageHandler {
	
	final QbRechargeOrderInfoActivity activity;
	
	CashierRedirectHandler(QbRechargeOrderInfoActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 当前消息为服务器返回的信息,每次使用msg.what来对消息分类
		Hashtable<String, Object> result = (Hashtable<String, Object>) msg.obj;
		switch (msg.what) {
		case 0:
			String rspcd = (String) result.get("HEAD/RSPCD");
			// This response code opens the verification dialog and ends handling before any error
			// text is read.
			if("CLI99990".equals(rspcd))
			{
				activity.showDialogVerification(activity);
				return ;
			}
			String errorInfo = (String) result.get("BODY/ERRORINFO");
			// 对操作结果进行判断
			if (errorInfo != null && !"".equals(errorInfo)) {
				// 其它错误
				if (errorInfo.indexOf("重新登录")>=0) {
					// An error text containing "重新登录" (log in again) is handled as an expired
					// session; any other non-empty text is shown as an error.
					activity.doSessionOutTimexl(activity, false);
				}else{
					activity.doError(activity, errorInfo, false);
				}
			} else { // 操作成功
				result.get("BODY/MERNM");
				
				String ordno = (String) result.get("BODY/ORDNO");
				// The order number is stored in extras under "ordno" and passes to the next screen
				// with the Intent.
				activity.extras.putString("ordno", ordno);

				result.get("BODY/MERORDNO");
				String txnamt = (String) result.get("BODY/TXNAMT");
				result.get("BODY/PAYTYP");
				String bustyp = (String) result.get("BODY/BUSTYP");
				result.get("BODY/EXPDT");
				result.get("BODY/EXPTM");
				result.get("BODY/PRDCNM");
				result.get("BODY/ORDCAPTYP");
				result.get("BODY/CREDT");

				// 订单状态
				String status;
				status = activity.extras.getString("ordsts");
				status = PayCodeTranslator.getStatusMessage(status);
				if (status == null || status.equals("")) {
					result.get("BODY/ORDSTSNM");
				}
				PayCodeTranslator.getFeeTypeName(bustyp);

				String drwbal = (String) result.get("BODY/DRWBAL");
				activity.extras.putString("drwbal", drwbal);

				// The transaction amount is stored under both "coast" and "jf_balance".
				activity.extras.putString("coast", txnamt);

				activity.extras.putString("jf_balance", txnamt);

				String useordrat = (String) result.get("BODY/USEORDRAT");
				String usebegamt = (String) result.get("BODY/USEBEGAMT");
				String useendamt = (String) result.get("BODY/USEENDAMT");
				String boncntlmt = (String) result.get("BODY/BONCNTLMT");
				// 红包
				String[] keys = new String[8];
				keys[0] = "BODY/REC/REDPACKNO";
				keys[1] = "BODY/REC/REDPACKNM";
				keys[2] = "BODY/REC/REDAMT";
				keys[3] = "BODY/REC/REDEXPDT";
				// 抵用券
				keys[4] = "BODY/VCHREC/VCHNO";
				keys[5] = "BODY/VCHREC/VCHNM";
				keys[6] = "BODY/VCHREC/VCHAMT";
				keys[7] = "BODY/VCHREC/VCHEXPDT";

				Hashtable<String, Object> table = PayUtil.ensureStringArrays(result, keys);

				String[] redPackNo = (String[]) table.get("BODY/REC/REDPACKNO");
				String[] redPackNm = (String[]) table.get("BODY/REC/REDPACKNM");
				String[] redAmt = (String[]) table.get("BODY/REC/REDAMT");
				String[] redExpDt = (String[]) table.get("BODY/REC/REDEXPDT");
				String[] vchNo = (String[]) table.get("BODY/VCHREC/VCHNO");
				String[] vchNm = (String[]) table.get("BODY/VCHREC/VCHNM");
				String[] vchAmt = (String[]) table.get("BODY/VCHREC/VCHAMT");
				String[] vchExpDt = (String[]) table.get("BODY/VCHREC/VCHEXPDT");
				
				activity.extras.putString("useordrat", useordrat);
				activity.extras.putString("usebegamt", usebegamt);
				activity.extras.putString("useendamt", useendamt);
				activity.extras.putString("boncntlmt", boncntlmt);

				activity.extras.putStringArray("redpackno", redPackNo);
				activity.extras.putStringArray("redpacknm", redPackNm);
				activity.extras.putStringArray("redamt", redAmt);
				activity.extras.putStringArray("redexpdt", redExpDt);

				activity.extras.putStringArray("vchno", vchNo);
				activity.extras.putStringArray("vchnm", vchNm);
				activity.extras.putStringArray("vchamt", vchAmt);
				activity.extras.putStringArray("vchexpdt", vchExpDt);

				// Fixed labels: "远程订单支付" (remote order payment) and "Q币充值" (Q-coin recharge).
				activity.extras.putString("remoteorder", "远程订单支付");
				activity.extras.putString("goods", "Q币充值");

				Intent intent = new Intent();
				intent.putExtras(activity.extras);

				// 当前的安全校验
				String safeKey = activity.appConfig.getIsBind();
				// When isBind is "0" and both a mobile number and a login password are stored, the
				// user goes to SecurityAuthenticationActivity first; otherwise straight to
				// IposCashierDeskAllPaymentActivity.
				if (safeKey.equals("0") && activity.appConfig.getMobileNo() != null
						&& activity.appConfig.getLoginPassword() != null)
					intent.setClass(activity,
							SecurityAuthenticationActivity.class);
				else
					intent.setClass(activity,
							IposCashierDeskAllPaymentActivity.class);
				activity.startActivity(intent);
			}
			break;
		case 4:
			activity
					.doError(activity, "网络忙，请稍后再试...", false);
			break;
		case 10:
			// Case 10 passes false to setNetWork; QbRechargeHandler passes true in the same case.
			activity.setNetWork(activity, false);
			break;
		}
	}
}
