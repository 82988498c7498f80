/*
 * Handles the reply to upgrading the identity number. On success, the raw "BODY/IDCARD" value is
 * stored under "IDNO" and its UiHelper.maskMiddle form under "IDNO_show". A toast is shown with
 * duration argument 2, and loadBankList is called. The session, error, what 4 and what 10 branches
 * behave as in the other shortcut handlers.
 */
package com.melnorel.activity.ipos;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

/**
 * 升级 身份证号 的回传handler
 *
 */
final class ShortcutIdUpgradeHandler extends PayMessageHandler
{
	final IposShortcutReceiptsPaymentActivity	activity;

	private ShortcutIdUpgradeHandler(final IposShortcutReceiptsPaymentActivity activity)
	{
		super();
		this.activity = activity;
	}

	ShortcutIdUpgradeHandler(final IposShortcutReceiptsPaymentActivity activity, final byte ignored)
	{
		this(activity);
	}

	@Override
	public final void handleMessage(final Message msg)
	{
		super.handleMessage(msg);
		final Hashtable ht = (Hashtable) msg.obj;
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
					// 保存身份证信息
					final String idno = (String) ht.get("BODY/IDCARD");
					// Only the masked number is printed; the unmasked value goes only into the
					// extras.
					System.out.println("新身份证为：" + UiHelper.maskMiddle(idno));
					final String idno2 = UiHelper.maskMiddle(idno);
					activity.extras.putString("IDNO", idno);
					activity.extras.putString("IDNO_show", idno2);
					UiHelper.showToastWithDuration(activity.self, "身份证号码已升级为18位！",
							2);
					// Continues with the same bank list load that ShortcutOldIdHandler starts for
					// numbers that need no upgrade.
					activity.loadBankList();
				}
				else
				{
					if (error.indexOf("重新登录") >= 0)
						activity.doSessionOutTimexl(activity.self, true);
					else
						activity.doError(activity.self, error, true);
				}
			}
		}
		else if (msg.what == 4)
		{
			activity.doError(activity.self, "网络忙，请稍后再试...", true);
		}
		else if (msg.what == 10)
		{
			activity.setNetWork(activity.self, true);
		}
	}
}
