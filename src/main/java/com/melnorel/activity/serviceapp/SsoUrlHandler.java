/*
 * On what 0 with no error text, handleMessage reads BODY/SSOURL, stores it with
 * appConfig.setSsoWapUrl and starts a WAP activity with it as wap_url. The branch depends on
 * activity.selectedOption from "1" to "5". Options 1 and 3 open NetBankWapShopingActiviy, options
 * 2, 4 and 5 open NetBankWapActiviy, and only option 5 adds is_sso. Any other option value starts
 * nothing. Error text and what codes 4 and 10 are handled as in the other reply handlers.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Message;

import com.melnorel.activity.accountcenter.NetBankWapActiviy;
import com.melnorel.activity.accountcenter.NetBankWapShopingActiviy;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

/**
 * Opens the single-sign-on URL from the reply in a WAP screen. The screen and the userInfo slot
 * depend on activity.selectedOption.
 */
final class SsoUrlHandler extends PayMessageHandler {

	final NFC_ServiceappActivity activity;

	SsoUrlHandler(NFC_ServiceappActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		Hashtable resultHashtable = (Hashtable) message.obj;
		if (message.what == 0) {// 请求成功。
			if ("CLI99990".equals((String) resultHashtable
					.get("HEAD/RSPCD"))) {
				activity.showDialogVerification(activity);

			} else {
				String errorString=null;
				// ERRORINFO is cast only when present. A missing entry leaves errorString null,
				// which the check below treats like an empty string.
				if(resultHashtable
						.get("BODY/ERRORINFO")==null){}else{
					errorString = (String) resultHashtable
					.get("BODY/ERRORINFO");
				}
				if (errorString == null || "".equals(errorString)) {
					// selectedOption must be non-null, because equals is called on it.
					if (activity.selectedOption.equals("1")) {
						// Type 1 stores and passes SSOURL as received, without the "&amp;"
						// unescaping the other types apply.
						String str = (String) resultHashtable
								.get("BODY/SSOURL");
						activity.appConfig.setSsoWapUrl(str);
						Intent intent1 = new Intent();
						intent1.setClass(activity,
								NetBankWapShopingActiviy.class);
						intent1.putExtra("wap_url", activity.appConfig.getSsoWapUrl()
								);
						activity.startActivity(intent1);
					} else if (activity.selectedOption.equals("2")) {
						String str = (String) resultHashtable
								.get("BODY/SSOURL");
						// SSOURL must be non-null here. Escaped ampersands are restored, so
						// "a=1&amp;b=2" becomes "a=1&b=2".
						if (str.indexOf("&amp") != -1) {
							str = str.replaceAll("&amp;", "&");
						}
						activity.appConfig.setSsoWapUrl(str);
						Intent intent1 = new Intent();
						intent1.setClass(activity, NetBankWapActiviy.class);
						intent1.putExtra("wap_url", activity.appConfig.getSsoWapUrl());
						activity.startActivity(intent1);
					} else if (activity.selectedOption.equals("3")) {
						String str = (String) resultHashtable
								.get("BODY/SSOURL");
						// The check looks for "&amp" without the semicolon, but replaceAll needs
						// "&amp;". So "x=1&ampy=2" passes the check and still stays unchanged.
						if (str.indexOf("&amp") != -1) {
							str = str.replaceAll("&amp;", "&");
						}
						activity.appConfig.setSsoWapUrl(str);
						Intent intent1 = new Intent();
						intent1.setClass(activity,
								NetBankWapShopingActiviy.class);
						intent1.putExtra("wap_url", activity.appConfig.getSsoWapUrl()
								);
						activity.startActivity(intent1);
					} else if (activity.selectedOption.equals("4")) {
						String str = (String) resultHashtable
								.get("BODY/SSOURL");
						if (str.indexOf("&amp") != -1) {
							str = str.replaceAll("&amp;", "&");
						}
						activity.appConfig.setSsoWapUrl(str);
						Intent intent1 = new Intent();
						intent1.setClass(activity, NetBankWapActiviy.class);
						// Options 4 and 5 pass the local str directly instead of reading it back
						// through appConfig.getSsoWapUrl() as options 1 to 3 do.
						intent1.putExtra("wap_url", str);
						activity.startActivity(intent1);
					} else if (activity.selectedOption.equals("5")) {
						String str = (String) resultHashtable
								.get("BODY/SSOURL");
						if (str.indexOf("&amp") != -1) {
							str = str.replaceAll("&amp;", "&");
						}
						activity.appConfig.setSsoWapUrl(str);
						Intent intent1 = new Intent();
						// is_sso is sent as the string "true", not as a boolean extra.
						intent1.putExtra("is_sso", "true");
						intent1.setClass(activity, NetBankWapActiviy.class);
						intent1.putExtra("wap_url", str);
						activity.startActivity(intent1);
					}
				} else {
					// 判断是否重新登录
					if (errorString.indexOf("重新登录") >= 0) {
						activity.doSessionOutTime(activity);
					} else {
						DialogUtil.showAlert(activity,"温馨提示",errorString);
						
					}
				}
			}

		} else if (message.what == 4) {// 请求失败。
			DialogUtil.showAlert(activity,"温馨提示", "网络忙，请稍后再试...");

		} else if (message.what == 10)
		{
			activity.setNetWork(activity, false);
		}
	}

}
