/*
 * Handles the reply for one order's details and opens ChargeItemInfoAc with it. On what 0 with no
 * error text, handleMessage copies BODY fields into a Bundle under the screen's own keys and
 * starts that activity for a result. An error containing 重新登录 times out the session, and other
 * errors are shown in an alert. What 4 shows a network-busy alert, and what 10 calls
 * activity.setNetWork(activity, false).
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class ChargeBackHandler extends PayMessageHandler{

	final ChargeBackAc activity;

	ChargeBackHandler(ChargeBackAc activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		Hashtable resultHashtable = (Hashtable) message.obj;

		if (message.what == 0) {
			if ("CLI99990".equals((String) resultHashtable
					.get("HEAD/RSPCD"))) {
				activity.showDialogVerification(activity);
			} else {
				String errors = (String) resultHashtable
						.get("BODY/ERRORINFO");
				if (errors == null || "".equals(errors)) {
					Bundle mBundle = new Bundle();
					mBundle.putString(
							"ordno",
							(String) resultHashtable
									.get("BODY/ORDNO"));
					mBundle.putString(
							"payphonnum",
							(String) resultHashtable
									.get("BODY/TRNMBLNO"));
					mBundle.putString(
							"paycharge",
							(String) resultHashtable
									.get("BODY/TXNAMT"));

					// startdata and starttime take TRNDT and TRNTM only when TRNDT is non-empty.
					// TRNTM is copied even if it is missing.
					if (resultHashtable.get("BODY/TRNDT") != null
							&&((String)resultHashtable.get("BODY/TRNDT")).length()>0) {
						mBundle.putString(
								"startdata",
								(String) resultHashtable
										.get("BODY/TRNDT"));
						mBundle.putString(
								"starttime",
								(String) resultHashtable
										.get("BODY/TRNTM"));
					}

					// This block runs after the TRNDT block and overwrites startdata and
					// starttime, so a non-empty receive date wins. For example, TRNDT "A" with
					// RCVDT "B" leaves startdata "B". With neither date present, both keys stay
					// absent from the bundle.
					if (resultHashtable.get("BODY/RCVDT") != null&&((String)resultHashtable.get("BODY/RCVDT")).length()>0) {

						// Prints the raw RCVDT to standard output before it is copied.
						System.out.println("#########@@@@@@@@@@||"
								+ resultHashtable
										.get("BODY/RCVDT"));
						mBundle.putString(
								"startdata",
								(String) resultHashtable
										.get("BODY/RCVDT"));
						mBundle.putString(
								"starttime",
								(String) resultHashtable
										.get("BODY/RCVTM"));
					}
					// trndt, rcvdt and rcvtm are always put, even as null, so the screen gets the
					// raw dates alongside the chosen startdata.
					mBundle.putString("trndt", (String) resultHashtable.get("BODY/TRNDT"));
					mBundle.putString(
							"failturedata",
							(String) resultHashtable
									.get("BODY/ORDEXPDT"));
					mBundle.putString(
							"failtureTime",
							(String) resultHashtable
									.get("BODY/ORDEXPTM"));
					
					mBundle.putString(
							"paywhy",
							(String) resultHashtable
									.get("BODY/RMK"));
					
					mBundle.putString(
							"pswcnt",
							(String) resultHashtable
									.get("BODY/PSWCNT"));
					mBundle.putString(
							"rcvdt",
							(String) resultHashtable
									.get("BODY/RCVDT"));
					mBundle.putString(
							"rcvtm",
							(String) resultHashtable
									.get("BODY/RCVTM"));
					mBundle.putString(
							"ordstsnm",
							(String) resultHashtable
									.get("BODY/ORDSTSNM"));
					mBundle.putString(
							"trctyp",
							(String) resultHashtable
									.get("BODY/TRCTYP"));

					mBundle.putString(
							"ordsts",
							(String) resultHashtable
									.get("BODY/ORDSTS"));
					Intent mIntent = new Intent(
							activity,
							ChargeItemInfoAc.class);
					mIntent.putExtras(mBundle);
					// Request code 8 is what onActivityResult receives back when ChargeItemInfoAc
					// returns.
					activity.startActivityForResult(mIntent, 8);
				} else {
					// 判断是否重新登录
					if (errors.indexOf("重新登录") >= 0) {
						activity.doSessionOutTime(activity);
					} else {
						DialogUtil.showAlert(activity, "温馨提示",errors);
					}
				}
			}
		} else if (message.what == 4) {
			DialogUtil.showAlert(activity,"温馨提示", "网络忙，请稍后再试...");

		} else if (message.what == 10) {
			activity.setNetWork(activity, false);
		}

	}
}
