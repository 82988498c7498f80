/*
 * Handles the reply carrying the user's stored identity number and name. A 15-character number
 * under real-name flag "01" shows an upgrade dialog and does not load the bank list. Every other
 * success path writes "IDNO" and "IDNO_show" and calls loadBankList. On every success path,
 * "USRCNM" is stored afterwards.
 */
package com.melnorel.activity.ipos;

import android.app.AlertDialog;
import android.os.Message;

import com.melnorel.R;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

/**
 * 获取 旧身份证号 的回传handler
 *
 */
final class ShortcutOldIdHandler extends PayMessageHandler
{
	final IposShortcutReceiptsPaymentActivity	activity;

	ShortcutOldIdHandler(final IposShortcutReceiptsPaymentActivity activity)
	{
		super();
		this.activity = activity;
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
					final String idno = (String) ht.get("BODY/IDNO");
					System.out.println("旧身份证ID: " + UiHelper.maskMiddle(idno));
					String idno2;
					final String username = (String) ht.get("BODY/USRCNM");
					// There are four cases. Null gives empty keys and the list loads. Length 15
					// with flag "01" shows the dialog. Length 15 under any other flag gives empty
					// keys and the list loads. Any other length stores the raw and masked values
					// and the list loads.
					if (idno != null)
					{
						if (idno.length() == 15)
						{
							if (activity.appConfig.getRealNameFlag().equals("01"))
							{
								final AlertDialog dialog = new AlertDialog.Builder(activity.self)
										.create();
								dialog.setIcon(R.drawable.tooltip_error);
								dialog.setButton("确定", new DialogConfirmListener(this,
										dialog));
								// The key listener and setCanceledOnTouchOutside(false) stop keys
								// 84 and 4 and outside touches from closing the dialog. Pressing
								// its button leads to upgradeIdNumber.
								dialog.setOnKeyListener(new DialogKeyListener2(this));
								dialog.setCanceledOnTouchOutside(false);
								dialog.setMessage("系统检测您的身份证号码为一代身份证，2013年1月1日已停止使用，需要升级至18位后才能继续操作。点击“确定”，系统将自动为您升级。");
								dialog.setTitle("温馨提示");
								dialog.show();
							}
							else
							{
								// A 15-character number under a flag other than "01" is not kept,
								// so "IDNO" is stored empty.
								idno2 = "";
								activity.extras.putString("IDNO", idno2);
								activity.extras.putString("IDNO_show", idno2);
								activity.loadBankList();
							}
						}
						else
						{
							idno2 = UiHelper.maskMiddle(idno);
							activity.extras.putString("IDNO", idno);
							activity.extras.putString("IDNO_show", idno2);
							activity.loadBankList();
						}
					}
					else
					{
						idno2 = "";
						activity.extras.putString("IDNO", idno2);
						activity.extras.putString("IDNO_show", idno2);
						activity.loadBankList();
					}
					// A missing or empty name is stored as an empty string, so "USRCNM" is never
					// left unset by this branch.
					if ((username == null) || "".equals(username))
						activity.extras.putString("USRCNM", "");
					else
						activity.extras.putString("USRCNM", username);
				}
				else
				{
					// An error containing "重新登录" ends the session; any other error goes to
					// doError.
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
