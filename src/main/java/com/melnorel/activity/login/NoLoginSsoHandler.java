/*
 * Turns the server's single sign-on reply into navigation. With what 0 the reply table is read:
 * response code CLI99990 asks for verification and an empty error opens a WAP page. An error that
 * mentions logging in again ends the session, and any other error is shown in an alert. With what
 * 4 it reports that the network cannot be reached.
 */
package com.melnorel.activity.login;

import android.content.Intent;
import android.os.Message;

import com.melnorel.activity.accountcenter.NetBankWapActiviy;
import com.melnorel.activity.accountcenter.NetBankWapShopingActiviy;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

/**
 * Handles the single sign-on reply. ssoType "1" to "5" picks which WAP activity opens the stored
 * BODY/SSOURL.
 */
final class NoLoginSsoHandler extends PayMessageHandler
{
	final NoLoginActivity activity;
	/**
	 * Set by the caller and compared as a string with "1" to "5".
	 */
	String ssoType;

	public NoLoginSsoHandler(NoLoginActivity activity, String ssoType)
	{
		this.activity = activity;
		this.ssoType = ssoType;
	}

	@Override
	public final void handleMessage(Message message)
	{
		super.handleMessage(message);
		// The cast happens before what is checked, so any message sent here must carry a Hashtable
		// or null in obj.
		Hashtable localHashtable = (Hashtable)message.obj;
		if (message.what == 0)
		{
			// Checked first, so this response code overrides any ERRORINFO in the same reply.
			if ("CLI99990".equals((String)localHashtable.get("HEAD/RSPCD")))
			{
				this.activity.showDialogVerification(this.activity);
			}
			else
			{
				String str = null;
				// A missing ERRORINFO and an empty ERRORINFO are handled the same way below.
				if (localHashtable.get("BODY/ERRORINFO") != null)
				{
					str = (String)localHashtable.get("BODY/ERRORINFO");
				}
				if ((str == null) || ("".equals(str)))
				{
					// No error: open the single sign-on page selected by ssoType
					this.activity.finish();
					// finish() only marks this activity for closing, so starting the next activity
					// after it still works.
					Intent localIntent = new Intent();
					// The flag is sent as the string "true", not as a boolean extra.
					localIntent.putExtra("is_sso", "true");
					// Types 1 and 3 open NetBankWapShopingActiviy; types 2, 4 and 5 open
					// NetBankWapActiviy.
					if (this.ssoType.equals("1"))
					{
						// The URL is saved in appConfig before the launch, and the extra reads it
						// back from there.
						str = (String)localHashtable.get("BODY/SSOURL");
						this.activity.appConfig.setSsoWapUrl(str);
						localIntent.setClass(this.activity, NetBankWapShopingActiviy.class);
						localIntent.putExtra("wap_url", this.activity.appConfig.getSsoWapUrl());
					}
					else if (this.ssoType.equals("2"))
					{
						str = (String)localHashtable.get("BODY/SSOURL");
						// Types 2 to 5 turn "&amp;" back into "&", e.g. "a=1&amp;b=2" becomes
						// "a=1&b=2". Type 1 stores SSOURL unchanged.
						if (str.indexOf("&amp") != -1)
						{
							str = str.replaceAll("&amp;", "&");
						}
						this.activity.appConfig.setSsoWapUrl(str);
						localIntent.setClass(this.activity, NetBankWapActiviy.class);
						localIntent.putExtra("wap_url", this.activity.appConfig.getSsoWapUrl());
					}
					else if (this.ssoType.equals("3"))
					{
						str = (String)localHashtable.get("BODY/SSOURL");
						if (str.indexOf("&amp") != -1)
						{
							str = str.replaceAll("&amp;", "&");
						}
						this.activity.appConfig.setSsoWapUrl(str);
						localIntent.setClass(this.activity, NetBankWapShopingActiviy.class);
						localIntent.putExtra("wap_url", this.activity.appConfig.getSsoWapUrl());
					}
					else if (this.ssoType.equals("4"))
					{
						str = (String)localHashtable.get("BODY/SSOURL");
						if (str.indexOf("&amp") != -1)
						{
							str = str.replaceAll("&amp;", "&");
						}
						this.activity.appConfig.setSsoWapUrl(str);
						localIntent.setClass(this.activity, NetBankWapActiviy.class);
						localIntent.putExtra("wap_url", this.activity.appConfig.getSsoWapUrl());
					}
					else if (this.ssoType.equals("5"))
					{
						str = (String)localHashtable.get("BODY/SSOURL");
						if (str.indexOf("&amp") != -1)
						{
							str = str.replaceAll("&amp;", "&");
						}
						this.activity.appConfig.setSsoWapUrl(str);
						localIntent.setClass(this.activity, NetBankWapActiviy.class);
						// Type 5 puts the local string into the extra directly; it is the same
						// value that was just saved.
						localIntent.putExtra("wap_url", str);
					}
					this.activity.startActivity(localIntent);
				}
				else if (str.indexOf("重新登录") >= 0)
				{
					// Error text that contains "重新登录" (log in again) is treated as an expired
					// session.
					this.activity.doSessionOutTime(this.activity);
				}
				else
				{
					DialogUtil.showAlert(this.activity, "温馨提示", str);
				}
			}
		}
		else if (message.what == 4) {
			DialogUtil.showAlert(this.activity, "温馨提示", "无法连接网络，请检查您的网络设置");
		}
	}
}
