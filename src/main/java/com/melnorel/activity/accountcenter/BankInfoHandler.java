/*
 * Handles the bound-bank-card reply for the withdrawal screen. A clean what 0 reply puts RECNUM
 * into bankCardCount, collects card numbers, account names and bank numbers from the REC fields,
 * stores them on the activity and calls initBankSpinner. A zero or missing count shows the
 * card-binding prompt instead. Session expiry sets needRefresh before doSessionOutTime, other
 * error text and what 4 show dismissable alerts, and what 10 calls setNetWork with true.
 */
package com.melnorel.activity.accountcenter;

import android.os.Message;

import com.melnorel.R;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class BankInfoHandler extends PayMessageHandler {

	final AccTakeCashActivity activity;

	private BankInfoHandler(AccTakeCashActivity acctakecashactivity) {
		activity = acctakecashactivity;
	}

	BankInfoHandler(AccTakeCashActivity acctakecashactivity, byte unused) {
		this(acctakecashactivity);
	}

	@Override
	public final void handleMessage(Message msg) {
	    super.handleMessage(msg);
		Hashtable hashtable = (Hashtable) msg.obj;
		if (msg.what == 0) {
			String s = (String) hashtable.get("BODY/ERRORINFO");
			String RSPCD = (String) hashtable.get("HEAD/RSPCD");
            if("CLI99990".equals(RSPCD)) {
                activity.showDialogVerification(activity);
                return;
            }
			if (s == null || "".equals(s)) {

				// A missing RECNUM keeps the count from an earlier reply, and that count still
				// drives the branches below.
				if ((String) hashtable.get("BODY/RECNUM") != null)
					activity.bankCardCount = Integer.valueOf((String) hashtable
							.get("BODY/RECNUM"));

				if (activity.bankCardCount != null && activity.bankCardCount != 0) {
					if (activity.bankCardCount > 0) {

						String bnkno[] = null;
						String capcrdno[] = null;
						String actcnm[] = null;
						String opnbnk[] = null;
						// With exactly one card the REC fields are read as single strings and
						// wrapped into one-element arrays; with more they are cast straight to
						// String[]. Example: RECNUM 1 gives a bankIds of length 1 taken from
						// BODY/REC/CAPCRDNO.
						if (activity.bankCardCount == 1) {
							bnkno = new String[1];
							capcrdno = new String[1];
							actcnm = new String[1];
							opnbnk = new String[1];

							bnkno[0] = (String) hashtable.get("BODY/REC/BNKNO");
							capcrdno[0] = (String) hashtable
									.get("BODY/REC/CAPCRDNO");
							actcnm[0] = (String) hashtable.get("BODY/REC/ACTCNM");
							opnbnk[0] = (String) hashtable.get("BODY/REC/OPNBNKCNM");
						} else {
							bnkno = (String[]) hashtable.get("BODY/REC/BNKNO");
							capcrdno = (String[]) hashtable
									.get("BODY/REC/CAPCRDNO");
							actcnm = (String[]) hashtable.get("BODY/REC/ACTCNM");
							hashtable.get("BODY/REC/OPNBNKCNM");

						}

						// These arrays must be set before initBankSpinner, and BankSpinnerListener
						// indexes bankIds and bankNames by the same spinner position.
						activity.bankIds = capcrdno;
						activity.bankNames = actcnm;
						activity.bankList = bnkno;
						activity.initBankSpinner();
					}
				} else {
					DialogUtil
							.showDismissableAlert(
									activity,
									"温馨提示",
									activity.getResources().getString(
											R.string.binding_bank_info1));

				}
			} else if (s.indexOf("重新登录") >= 0) {
				// Unlike the record-detail handler, this session-expiry path also raises
				// needRefresh before calling doSessionOutTime.
				activity.needRefresh = true;
				activity.doSessionOutTime(activity);
			} else {
				DialogUtil.showDismissableAlert(activity, "温馨提示", s);
			}
		} else if (msg.what == 4) {
			DialogUtil.showDismissableAlert(activity, "温馨提示", "网络忙，请稍后再试...");
		} else if (msg.what == 10)
		{
			//退出程序
			activity.setNetWork(activity,true);
		}
	}

}
