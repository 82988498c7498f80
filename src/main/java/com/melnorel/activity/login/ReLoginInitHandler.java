/*
 * Handles the reply to re-login setup. On success it stores BODY/PKVALUE as the public key.
 * Otherwise it asks for verification, shows the server error or shows a network-busy error dialog.
 */
package com.melnorel.activity.login;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class ReLoginInitHandler extends PayMessageHandler
{
	final ReLoginActivity activity;

	private ReLoginInitHandler(ReLoginActivity reLoginActivity)
	{
		this.activity = reLoginActivity;
	}

	/**
	 * The byte argument is unused; it only selects this constructor.
	 */
	ReLoginInitHandler(ReLoginActivity reLoginActivity, byte b)
	{
		this(reLoginActivity);
	}

	@Override
	public final void handleMessage(Message message)
	{
		super.handleMessage(message);
		Hashtable hashtable = (Hashtable)message.obj;
		if (message.what == 0)
		{
			if ("CLI99990".equals((String)hashtable.get("HEAD/RSPCD"))) {
				this.activity.showDialogVerification(this.activity);
			} else {
				String str = (String)hashtable.get("BODY/ERRORINFO");
				if ((str != null) && (!"".equals(str)))
				{
					DialogUtil.showAlert(this.activity, "温馨提示", str);
				}
				else
				{
					// Reached when ERRORINFO is null or empty. PKVALUE is stored as it comes, so
					// null is stored if it is absent.
					str = (String)hashtable.get("BODY/PKVALUE");
					this.activity.config.setPublicKey(str);
				}
			}
		}
		else if (message.what == 4) {
			// what 4 is the failure case here; its dialog comes from showErroDialog rather than
			// DialogUtil.
			this.activity.showErroDialog(this.activity, "温馨提示", "网络忙，初始化失败，请稍后再试...");
		}
	}
}
