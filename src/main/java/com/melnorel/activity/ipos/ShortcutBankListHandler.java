/*
 * Handles the bank list reply for the shortcut receipt payment screen. On success it sets the open
 * flag, saves "BODY/QPNAMEFLG" in the extras, and turns the record fields into arrays. It then
 * adds a BankCardInfo for each record whose supported card type is "1" or "3", and calls
 * setupBankList. The session, error, what 4 and what 10 branches pass true to the activity's
 * handlers.
 */
package com.melnorel.activity.ipos;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.BankCardInfo;
import com.talrolor.pay.util.PayUtil;

import java.util.Hashtable;

/**
 * 获取 银行列表 的回传handler
 *
 */
final class ShortcutBankListHandler extends PayMessageHandler
{
	final IposShortcutReceiptsPaymentActivity	activity;

	ShortcutBankListHandler(final IposShortcutReceiptsPaymentActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg)
	{
		super.handleMessage(msg);
		Hashtable ht;
		ht = (Hashtable) msg.obj;

		if (msg.what == 0)
		{
			// 验证session说明
			if ("CLI99990".equals((String) ht.get("HEAD/RSPCD")))
			{
				activity.showDialogVerification(activity.self);
			}
			else
			{
				// 错误说明
				final String error = (String) ht.get("BODY/ERRORINFO");
				if ((error == null) || "".equals(error))
				{

					// appConfig's open flag becomes "Y" only when "BODY/OPNFLG" is exactly "1";
					// any other value gives "N".
					if (((String) ht.get("BODY/OPNFLG")).equals("1"))
					{
						activity.appConfig.setOpenFlag("Y");
					}
					else
					{
						activity.appConfig.setOpenFlag("N");
					}

					// 支付姓名验证标志
					final String qpNameFlag = (String) ht.get("BODY/QPNAMEFLG");
					activity.extras.putString("QPNAMEFLG", qpNameFlag);

					// 解析BankItems信息
					String[] BNKNO;
					String[] BNKNM;
					String[] BINDFLAG;
					String[] SIGNFLG;
					String[] SMSTYP;
					String[] SUPCRDTYP;
					final String fields[] = new String[] { "BODY/REC/BNKNO",
							"BODY/REC/BNKNM", "BODY/REC/BINDFLAG", "BODY/REC/SMSTYP",
							"BODY/REC/SIGNFLG", "BODY/REC/SUPCRDTYP", "BODY/REC/CRDTYPE",
							"BODY/REC/SIGNCVV", "BODY/REC/SIGNEXPDT", "BODY/REC/BNKAGRCD" };
					// The field paths listed above are also the keys used to read each array back
					// out of htArrays.
					final Hashtable htArrays = PayUtil.ensureStringArrays(ht, fields);
					BNKNO = (String[]) htArrays.get("BODY/REC/BNKNO");
					BNKNM = (String[]) htArrays.get("BODY/REC/BNKNM");
					SMSTYP = (String[]) htArrays.get("BODY/REC/SMSTYP");
					BINDFLAG = (String[]) htArrays.get("BODY/REC/BINDFLAG");
					SIGNFLG = (String[]) htArrays.get("BODY/REC/SIGNFLG");
					SUPCRDTYP = (String[]) htArrays.get("BODY/REC/SUPCRDTYP");
					// The loop indexes every array by the length of SUPCRDTYP, so it depends on
					// ensureStringArrays returning arrays at least that long.
					final int nArraySize = SUPCRDTYP.length;
					// 判断银行卡种类放到对应的选项里
					for (int i = 0; i < nArraySize; i++)
					{
						// Card types "1" and "3" produce identical entries, and any other type is
						// skipped. For example, types ["1","2","3"] add records 0 and 2.
						if (SUPCRDTYP[i].equals("1"))
						{
							final BankCardInfo bankItem = new BankCardInfo(BNKNO[i], BNKNM[i],
									SMSTYP[i], BINDFLAG[i], SIGNFLG[i]);
							// Entries are appended to bankItems rather than replacing its
							// contents.
							activity.bankItems.add(bankItem);
						}
						else if (SUPCRDTYP[i].equals("3"))
						{
							final BankCardInfo bankItem = new BankCardInfo(BNKNO[i], BNKNM[i],
									SMSTYP[i], BINDFLAG[i], SIGNFLG[i]);
							activity.bankItems.add(bankItem);
						}
					}
					// setupBankList is called even when no record matched.
					IposShortcutReceiptsPaymentActivity.setupBankList(activity);
				}
				else
				{
					// An error containing "重新登录" goes to doSessionOutTimexl; any other error goes
					// to doError.
					if (error.indexOf("重新登录") >= 0)
						activity.doSessionOutTimexl(activity.self, true);
					else
						activity.doError(activity.self, error, true);
				}
			}
		}
		else if (msg.what == 4)
		{
			// When what is 4, a fixed network-busy message is shown through doError.
			activity.doError(activity.self, "网络忙，请稍后再试...", true);
		}
		else if (msg.what == 10)
		{
			activity.setNetWork(activity.self, true);
		}
	}
}
