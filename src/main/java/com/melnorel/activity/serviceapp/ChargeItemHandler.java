/*
 * Reacts to the reply for a single order: on success it copies the order fields into a Bundle and
 * opens ChargeItemInfofkAc for result with request code 8. Other replies show the verification
 * dialog, hand over to session timeout or show an alert. Code 4 shows a network-busy alert and
 * code 10 calls setNetWork with false.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

/**
 * 查交易订单消息处理
 */
final class ChargeItemHandler extends PayMessageHandler {
    final ChargeOutAc activity;

    ChargeItemHandler(ChargeOutAc activity) {
    	this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message message) {
	super.handleMessage(message);

	Hashtable<String, String> table = (Hashtable<String, String>) message.obj;
	if (message.what == 0) {
	    if ("CLI99990".equals(table.get("HEAD/RSPCD"))){
	    	activity.showDialogVerification(activity);
	    } else {
			String errorInfo = table.get("BODY/ERRORINFO");
			if (errorInfo == null || "".equals(errorInfo)) {
				
			    Bundle bundle = new Bundle();
			    
			    bundle.putString("ordno", table.get("BODY/ORDNO"));
			    bundle.putString("payphonnum", table.get("BODY/OPPMBLNO"));
			    
			    bundle.putString("paycharge", table.get("BODY/TXNAMT"));
			    
			    // Both date blocks write the same "startdata"/"starttime" keys; because the RCVDT
			    // block runs second, a non-empty receive date replaces the transaction date.
			    if (table.get("BODY/TRNDT") != null && table.get("BODY/TRNDT").length() > 0) {
				bundle.putString("startdata", table.get("BODY/TRNDT"));
				bundle.putString("starttime", table.get("BODY/TRNTM"));
			    }
			    if (table.get("BODY/RCVDT") != null && table.get("BODY/RCVDT").length() > 0) {
				bundle.putString("startdata", table.get("BODY/RCVDT"));
				bundle.putString("starttime", table.get("BODY/RCVTM"));
			    }
			    
			    bundle.putString("failturedata", table.get("BODY/ORDEXPDT"));
			    bundle.putString("failtureTime", table.get("BODY/ORDEXPTM"));
			    bundle.putString("paywhy", table.get("BODY/RMK"));
			    bundle.putString("ordstsnm", table.get("BODY/ORDSTSNM"));
			    bundle.putString("ordsts", table.get("BODY/ORDSTS"));
			    Intent intent = new Intent(activity, ChargeItemInfofkAc.class);
			    intent.putExtras(bundle);
			    activity.startActivityForResult(intent, 8);
			} else if (errorInfo.indexOf("重新登录") >= 0) {
				activity.doSessionOutTime(activity);
			} else {
			    DialogUtil.showAlert(activity, "温馨提示", errorInfo);
			}

		    }
		} else if (message.what == 4) {

		    DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");

		} else if (message.what == 10) {

		    activity.setNetWork(activity, false);

		}

    }
}
