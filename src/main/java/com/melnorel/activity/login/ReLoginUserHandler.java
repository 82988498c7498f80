/*
 * Reads the login reply. Code CLI99990 asks for verification, a phone with no account is offered
 * registration and other errors are shown. A network failure either shows an alert or updates the
 * network state.
 */
package com.melnorel.activity.login;

import android.app.AlertDialog;
import android.os.Message;

import com.melnorel.R;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

/**
 * Handles the login reply. Success stores BODY/SESSIONID through setSessionId and finishes the
 * activity.
 */
final class ReLoginUserHandler extends PayMessageHandler
{
	final ReLoginActivity activity;

	private ReLoginUserHandler(ReLoginActivity reLoginActivity)
	{
		this.activity = reLoginActivity;
	}

	/**
	 * The byte argument is unused and only selects this constructor.
	 */
	ReLoginUserHandler(ReLoginActivity reLoginActivity, byte b)
	{
		this(reLoginActivity);
	}

	@Override
	public final void handleMessage(Message message)
	{
		super.handleMessage(message);
		String str = null;
		Hashtable hashtable = (Hashtable)message.obj;
		if (message.what == 0)
		{
			if ("CLI99990".equals((String)hashtable.get("HEAD/RSPCD"))) {
				this.activity.showDialogVerification(this.activity);
			} else {
				str = (String)hashtable.get("BODY/ERRORINFO");
				if ((str == null) || ("".equals(str)))
				{
					str = (String)hashtable.get("BODY/SESSIONID");
					this.activity.config.setSessionId(str);
					this.activity.finish();
				}
				else if (str.equals("手机号未开户"))
				{
					// Error text of exactly "手机号未开户" (phone number has no account) builds a new
					// two-button dialog in the activity's shared dialog field, replacing any
					// earlier one there.
					this.activity.dialog = new AlertDialog.Builder(this.activity).create();
					// Both buttons receive this handler and reach the activity through it;
					// setButton and setButton2 are the older AlertDialog button setters.
					this.activity.dialog.setButton("立即注册", new RegisterSignUpListener(this));
					this.activity.dialog.setButton2("返 回", new RegisterBackDialogListener(this));
					this.activity.dialog.setIcon(R.drawable.tooltip_error);
					this.activity.dialog.setTitle("温馨提示");
					this.activity.dialog.setMessage("您所输的手机号码暂时未开通中国移动手机支付，请先注册");
					this.activity.dialog.show();
				}
				else
				{
					DialogUtil.showAlert(this.activity, "温馨提示", str);
				}
			}
		}
		else if (message.what == 4) {
			DialogUtil.showAlert(this.activity, "温馨提示", "网络忙，请稍后再试...");
		} else if (message.what == 10) {
			// what 10 passes false to setNetWork, while what 4 only shows a busy message.
			this.activity.setNetWork(this.activity, false);
		}
	}
}
