/*
 * Handles the order-query reply. After the verification and error checks shared with the other
 * handlers, it copies the ORDNO, ORDAMT, PEORDNO and PEORDDT fields into intentExtras. It then
 * shows the amount with two decimals, builds bankInfoMap for the order dialog and finally requests
 * the bank list with queryBankList(activity, "23").
 */
package com.melnorel.activity.ipos;

import android.os.Message;
import android.widget.TextView;

import com.melnorel.R;
import com.talrolor.pay.ui.PayMessageHandler;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Hashtable;

final class OrderQueryResponseHandler extends PayMessageHandler {

	final IposNoLoginYYpayAc activity;
	OrderQueryResponseHandler(IposNoLoginYYpayAc activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.appConfig.setLoading(false);
		Hashtable<String, String> ht = (Hashtable<String, String>) msg.obj;
		if (msg.what == 0) {
			String rspCode = (String) ht.get("HEAD/RSPCD");
			if ("CLI99990".equals(rspCode)) {//验证
				activity.showDialogVerification(activity);
			} else {
				String errorInfo = (String) ht.get("BODY/ERRORINFO");
				if (errorInfo != null && !"".equals(errorInfo)) {//交易过程中发现错误
					// if session id is invalid.
					if(errorInfo.indexOf("重新登录")>=0){
						activity.doSessionOutTimexl(activity, true);
					}else{
						activity.doError(activity, errorInfo, true);
					}
				} else {
					String ordno = (String) ht.get("BODY/ORDNO");
					String ordamt = (String) ht.get("BODY/ORDAMT");
					String peordno = (String) ht.get("BODY/PEORDNO");
					String peorddt = (String) ht.get("BODY/PEORDDT");
						// Stored under the key "peoorddt"; readers of intentExtras must use this
						// exact spelling.
						activity.intentExtras.putString("peoorddt", peorddt);
						activity.intentExtras.putString("peordno", peordno);
					activity.intentExtras.putString("jf_balance", ordamt);
					activity.intentExtras.putString("ordno", ordno);

					TextView paymentShowMoney = (TextView)activity.findViewById(R.id.iposNoLoginVoicePaymentMoney);
					// A missing ordamt shows empty; otherwise two decimals, e.g. "12.5"
					// becomes "12.50" and "3" becomes "3.00".
					String amount = ordamt == null ? "" : new DecimalFormat("##0.00").format(new BigDecimal(ordamt.trim()));
		    		// DecimalFormat rounds half-even, so "1.005" shows "1.00"; a non-numeric
		    		// ORDAMT makes BigDecimal throw on the line above. The same text is reused for
		    		// orderMoney and orderReplenishment.
		    		paymentShowMoney.setText(amount);

		    		activity.bankInfoMap = new HashMap<String, String>();
		    		String goods = activity.intentExtras.getString("goods");
		    		// goods is read with no null check, so intentExtras must already hold it; for
		    		// 缴话费 the order name adds the jf_phone number.
		    		if (goods.equals("缴话费")) {
		    			activity.bankInfoMap.put("orderName", "【缴话费】" + activity.intentExtras.getString("jf_phone"));
		    		} else {
		    			activity.bankInfoMap.put("orderName", goods);
		    		}
		    		activity.bankInfoMap.put("orderMoney", amount);
		    		activity.bankInfoMap.put("orderID", ordno);
		    		activity.bankInfoMap.put("orderReplenishment", amount);
		    		// The bank list is requested only after a successful order reply, so the
		    		// extras and bankInfoMap are set before it.
		    		IposNoLoginYYpayAc.queryBankList(activity, "23");
				}
			}
		} else if (msg.what == 4) {
			activity.doError(activity, "网络忙，请稍后再试...", true);
		} else if (msg.what == 10) {
			activity.setNetWork(activity, true);
		}
	}


}
