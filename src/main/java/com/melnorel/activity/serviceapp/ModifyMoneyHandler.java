/*
 * Handles the modifyMoney response for TopSpeedPaymentModifyMoneyActivity, clearing the requesting
 * flag that ConfirmClickListener set and branching on msg.what: 0 carries a result table, and 4
 * and 10 go to the activity's error and network handlers.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.TransactionInfo;

import java.util.Hashtable;

final class ModifyMoneyHandler extends PayMessageHandler {
	final TopSpeedPaymentModifyMoneyActivity activity;

	private ModifyMoneyHandler(TopSpeedPaymentModifyMoneyActivity e) {
		super();
		activity = e;
	}

	ModifyMoneyHandler(TopSpeedPaymentModifyMoneyActivity e, byte byte0) {
		this(e);
	}

	@Override
	public final void handleMessage( final Message msg) {
		super.handleMessage(msg);
		// Cleared before any branch, so every what value, including unhandled ones, re-enables
		// submission.
		activity.appConfig.setRequesting(false);
		Hashtable hashtable = (Hashtable) msg.obj;
		if (msg.what == 0) {
			String s2 = (String) hashtable.get("BODY/ERRORINFO");
			// A missing or empty BODY/ERRORINFO counts as success.
			if (s2 == null || "".equals(s2)) {

				TransactionInfo txinfo = new TransactionInfo();
				txinfo.setOrderName(activity.userId);
				// The amount is read from amountEdit as it stands when the response arrives.
				String amount = activity.amountEdit.getText().toString();
				txinfo.setCategory(amount);

				activity.dataStore.updateLimit(txinfo);
				activity.finish();

				// getIntent still returns the launching intent after finish;
				// TopSpeedPaymentActivity opens only when that intent carried the
				// TopSpeedPaymentModifyMoney extra.
				Intent intent = activity.getIntent();
				if (intent.getStringExtra("TopSpeedPaymentModifyMoney") != null) {
					Intent intent1 = new Intent();
					intent1.setClass(activity, com.melnorel.activity.serviceapp.TopSpeedPaymentActivity.class);
					activity.startActivity(intent1);
				}
			} else {
				// Errors containing 重新登录 take the session timeout path; all other errors show the
				// returned text.
				if (s2.indexOf("重新登录") >= 0)
					activity.doSessionOutTimexl(activity, false);
				else
					activity.doError(activity, s2, false);
			}
		} else if (msg.what == 4) {
			activity.doError(activity, "网络忙，请稍后再试...", false);
		} else if (msg.what == 10) {
			activity.setNetWork(activity, false);
		}
	}
}
