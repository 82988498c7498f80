/*
 * Handles the response to the message-step request after clearing the shared requesting flag. On
 * success it stores the card count and the default card's description in the activity's extras,
 * finishes the agreement and password screens if still alive, then opens the result screen with
 * those extras and finishes itself. Error text and what 4 and 10 are handled as in the SMS code
 * handler.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayUtil;

import java.util.Hashtable;

final class TopSpeedSaveResultHandler extends PayMessageHandler {

	final TopSpeedMessageActivity activity;
	
	TopSpeedSaveResultHandler(TopSpeedMessageActivity topspeedmessageactivity) {
		activity = topspeedmessageactivity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.config.setRequesting(false);
		final Hashtable hashtable = (Hashtable) msg.obj;
		
		if (msg.what == 0) {
			String errorInfo = (String) hashtable.get("BODY/ERRORINFO");
			if (errorInfo != null && !"".equals(errorInfo)) {
				if (errorInfo.indexOf("重新登录") >= 0) {
					activity.doSessionOutTimexl(activity, false);
				} else {
					activity.doError(activity, errorInfo, false);
				}
			} else {
				// RECNUM must be a decimal string, and every record array needs at least that many
				// entries, e.g. 2 reads indexes 0 and 1.
				int bankNumber = Integer.parseInt((String) hashtable.get("BODY/RECNUM"));
				activity.extras.putInt("topSpeedBankNumber", bankNumber);
				if (bankNumber > 0) {
					String[] keys = new String[]{
							"BODY/REC/BNKNM",
							"BODY/REC/CRDNO",
							"BODY/REC/DFTCRD",
							"BODY/REC/CRDTYPE"};
					Hashtable hashtable2 = PayUtil.ensureStringArrays(hashtable, keys);
					String[] bankNames = (String[]) hashtable2.get("BODY/REC/BNKNM");
					String[] cardNos = (String[]) hashtable2.get("BODY/REC/CRDNO");
					String[] dftCards = (String[]) hashtable2.get("BODY/REC/DFTCRD");
					String[] cardTypes = (String[]) hashtable2.get("BODY/REC/CRDTYPE");
					
					for (int i = 0; i < bankNumber; i++) {
						// If several records are flagged default the last wins; if none is,
						// topSpeedBankInfo stays unset. Card type "0" is labelled debit, anything
						// else credit.
						if (dftCards[i].equals("1")) {	//默认卡
							activity.extras.putString("topSpeedBankInfo", 
									bankNames[i] + (cardTypes[i].equals("0") ? "借记卡" : "信用卡") + "（尾号" + cardNos[i] + "）");
						}
					}
				}
				
				// Finishing the earlier steps here means going back from the result screen does
				// not return to them.
				if (TopSpeedAgreementActivity.instance != null) {
					TopSpeedAgreementActivity.instance.finish();
				}
				if (TopSpeedPasswordActivity.instance != null) {
					TopSpeedPasswordActivity.instance.finish();
				}
				
				Intent intent = new Intent();
				activity.extras.putString("topSpeedMessage", "yes");
				intent.putExtras(activity.extras);
				intent.setClass(activity, TopSpeedResultActivity.class);
				activity.startActivity(intent);
				activity.finish();
			}
		} else if (msg.what == 4) {
			activity.doError(activity, "网络忙，请稍后再试...", false);
		} else if (msg.what == 10) {
			activity.setNetWork(activity, false);
		}
	}

}
