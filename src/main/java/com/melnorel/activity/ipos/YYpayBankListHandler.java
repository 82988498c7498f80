/*
 * Handles the voice-pay bank list reply, and clears busy first. On success it stores
 * "BODY/YYBINDFLG" and "BODY/YYBANK" in appConfig and copies the bank number, name and DCFLG
 * arrays onto the activity. It then calls initPayViews, or reports that no bank list is available.
 * Session, error, what 4 and what 10 replies go to the activity's handlers.
 */
package com.melnorel.activity.ipos;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayUtil;

import java.util.Hashtable;

/**
 * 获取会员鉴权列表 的回传handler
 *
 */
final class YYpayBankListHandler extends PayMessageHandler
{
	final IposYYpayAc	activity;

	private YYpayBankListHandler(final IposYYpayAc activity)
	{
		super();
		this.activity = activity;
	}

	YYpayBankListHandler(final IposYYpayAc activity, final byte ignored)
	{
		this(activity);
	}

	@Override
	public final void handleMessage(final Message msg)
	{
		super.handleMessage(msg);
		activity.appConfig.setBusy(false);
		final Hashtable ht = (Hashtable) msg.obj;
		if (msg.what == 0)
		{
			// 验证session说明
			if ("CLI99990".equals((String) ht.get("HEAD/RSPCD")))
			{
				activity.showDialogVerification(activity);
			}
			else
			{
				// 错误说明
				final String error = (String) ht.get("BODY/ERRORINFO");
				if ((error == null) || "".equals(error))
				{
					final String checkFlag = (String) ht.get("BODY/YYBINDFLG");// 是否签约1
					activity.appConfig.setYyBindFlag(checkFlag);
					final String checkStatus = (String) ht.get("BODY/YYBANK");
					activity.appConfig.setYyBank(checkStatus);// 银行

					final String stringArrayFields[] = new String[] { "BODY/REC/BNKNO",
							"BODY/REC/BANKNAME", "BODY/REC/DCFLG" };
					// 保证以下元素的个数，一致
					final Hashtable htArrays = PayUtil.ensureStringArrays(ht, stringArrayFields);
					activity.bankCodes = (String[]) htArrays.get("BODY/REC/BNKNO");
					activity.bankNames = (String[]) htArrays.get("BODY/REC/BANKNAME");
					// cardTypes is stored, but it is not part of the emptiness check below.
					activity.cardTypes = (String[]) htArrays.get("BODY/REC/DCFLG");

					// Both the code and name arrays must be non-null and non-empty. For example,
					// three codes with zero names goes to doError instead of initPayViews.
					if ((activity.bankCodes != null) && (activity.bankNames != null))
					{
						if ((activity.bankCodes.length == 0) || (activity.bankNames.length == 0))
						{
							activity.doError(activity, "暂无网银列表", true);
						}
						else
						{
							IposYYpayAc.initPayViews(activity);
						}
					}
					else
					{
						activity.doError(activity, "暂无网银列表", true);
					}
				}
				else
				{ // 出错
					// An error containing "重新登录" ends the session; any other error is passed to
					// doError.
					if (error.indexOf("重新登录") >= 0)
						activity.doSessionOutTimexl(activity, true);
					else
						activity.doError(activity, error, true);
				}

			}
		}
		else if (msg.what == 4)
		{
			activity.doError(activity, "网络忙，请稍后再试...", true);
		}
		else if (msg.what == 10)
		{
			activity.setNetWork(activity, true);
		}
	}
}
