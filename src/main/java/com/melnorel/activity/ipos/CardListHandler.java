/*
 * Handles the reply to the bank list request on the activity's handler. A what of 0 carries a
 * Hashtable of response fields. A CLI99990 response code opens the verification dialog, and
 * non-empty error text ends in a session-timeout or error dialog. Otherwise the open flag and
 * QPNAMEFLG are stored, and each record is sorted into the activity's firstPageItems,
 * secondPageItems or both before setupBankPages builds the pages. A what of 4 shows a network-busy
 * error, and 10 calls setNetWork.
 */
package com.melnorel.activity.ipos;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.BankCardInfo;
import com.talrolor.pay.util.PayUtil;

import java.util.Hashtable;

/**
 * Turns the bank list reply into debit and credit card lists, then calls setupBankPages.
 */
final class CardListHandler extends PayMessageHandler {
	CardListHandler(IposShortcutPaymentActivity iposShortcutPaymentActivity) 
	{
		super();
		activity = iposShortcutPaymentActivity;
	}
	final IposShortcutPaymentActivity activity;
	@SuppressWarnings("unchecked")
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		Hashtable<String, String> datas = (Hashtable<String, String>) message.obj;
		if (message.what == 0) {
			if ("CLI99990"
					.equals((String) datas.get("HEAD/RSPCD")))
				activity.showDialogVerification(activity.self);
			else {
				String urlInfoStr = (String) datas.get("BODY/ERRORINFO");
				// Error text stops all further parsing, and text containing 重新登录 is handled as an
				// expired session.
				if (urlInfoStr != null && !"".equals(urlInfoStr)) {
					if (urlInfoStr.indexOf("重新登录") >= 0) {
						activity.doSessionOutTimexl(activity.self, true);
					} else {
						activity.doError(activity.self, urlInfoStr, true);
					}
					return;
				}
				String urlInfoStr1 = (String) datas.get("BODY/OPNFLG");
				// Only "1" sets the open flag to Y and any other value gives N. A missing OPNFLG
				// field throws NullPointerException before any card is read.
				if(urlInfoStr1.equals("1")){
					activity.appConfig.setOpenFlag("Y");
				}
				else{
					activity.appConfig.setOpenFlag("N");
				}
				activity.extras.putString("QPNAMEFLG", (String)datas.get("BODY/QPNAMEFLG"));

				final String as[] = { "BODY/REC/BNKNO", "BODY/REC/BNKNM",
					"BODY/REC/BINDTYPE", "BODY/REC/SMSTYP",
					"BODY/REC/SIGNFLG", "BODY/REC/SUPCRDTYP",
					"BODY/REC/CRDTYPE", "BODY/REC/SIGNCVV",
					"BODY/REC/SIGNEXPDT", "BODY/REC/BNKAGRCD" };
		
				Hashtable cardListHashtable = PayUtil.ensureStringArrays(datas, as);
				int recnum = Integer.parseInt((String) cardListHashtable
						.get("BODY/RECNUM"));
				String bkn0[] = (String[]) cardListHashtable.get("BODY/REC/BNKNO");
				String bkn1[] = (String[]) cardListHashtable.get("BODY/REC/BNKNM");
				String sms[] = (String[]) cardListHashtable.get("BODY/REC/SMSTYP");
				String bit[] = (String[]) cardListHashtable.get("BODY/REC/BINDTYPE");
				String king[] = (String[]) cardListHashtable.get("BODY/REC/SIGNFLG");
				String suCard[] = (String[]) cardListHashtable
						.get("BODY/REC/SUPCRDTYP");
				String cvv2[] = (String[]) cardListHashtable
						.get("BODY/REC/SIGNCVV");
				String expdt[] = (String[]) cardListHashtable
						.get("BODY/REC/SIGNEXPDT");

				// The per-record arrays are indexed by k, which is offset so the last
				// suCard.length records line up with suCard, while cvv2 and expdt use j. For
				// example, RECNUM 5 with three SUPCRDTYP values reads records 2, 3 and 4. A type
				// other than 1, 2 or 3 adds the record to neither list.
				for (int j = 0, k = recnum - suCard.length; j < suCard.length; j++, k++) {
					BankCardInfo bankInfo;
					if (suCard[j].equals("1")) {
						// 借记卡列表
						bankInfo = new BankCardInfo(bkn0[k], bkn1[k], sms[k],
								bit[k], king[k]);
						activity.firstPageItems.add(bankInfo);
					} else if (suCard[j].equals("2")) {
						// 信用卡列表
						bankInfo = new BankCardInfo(bkn0[k], bkn1[k], sms[k],
								bit[k], king[k], suCard[j], cvv2[j], expdt[j]);
						activity.secondPageItems.add(bankInfo);
					} else if (suCard[j].equals("3")) {
						// 都添加
						bankInfo = new BankCardInfo(bkn0[k], bkn1[k], sms[k],
								bit[k], king[k], suCard[j], cvv2[j], expdt[j]);
						activity.firstPageItems.add(bankInfo);
						activity.secondPageItems.add(bankInfo);
					}
				}

				IposShortcutPaymentActivity.setupBankPages(activity);

			}
		} else if (message.what == 4)
			activity.doError(activity.self, "网络忙，请稍后再试...", true);
		else if (message.what == 10)
			activity.setNetWork(activity.self, true);
	}
}
