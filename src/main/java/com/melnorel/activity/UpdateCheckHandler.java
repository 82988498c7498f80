/*
 * Handles a manual update check. On success it stores EXISTNEW and NEWVERURL on the activity and,
 * unless activity.isServiceRunning() is true, offers an update whose mode depends on EXISTNEW.
 * Response code CLI99990 diverts to verification, error text is shown in an alert, and a timeout
 * (what 4) reports that the check failed.
 */
package com.melnorel.activity;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class UpdateCheckHandler extends PayMessageHandler {

	final BaseActivity activity;

	private UpdateCheckHandler(BaseActivity activity) {
		this.activity = activity;
	}

	UpdateCheckHandler(BaseActivity activity, byte b) {
		this(activity);
	}

	@Override
	public final void handleMessage(Message msg) {

		super.handleMessage(msg);
		Hashtable data = (Hashtable) msg.obj;

		if (msg.what == 0) {
			String errorInfo = (String) data.get("BODY/ERRORINFO");
			String rspCd = (String)data.get("HEAD/RSPCD");
			if("CLI99990".equals(rspCd)){
				activity.showDialogVerification(activity);
				return;
			}
			if (errorInfo != null && !"".equals(errorInfo)) {
				DialogUtil.showAlert(activity, "温馨提示", errorInfo);
				return;
			} else {
				activity.existnew = (String) data.get("BODY/EXISTNEW");
				data.get("BODY/NEWVERID");                                 // 最新版本ID号
				activity.newverurl = (String) data.get("BODY/NEWVERURL");  	   // 最新版本下载地址
				System.out.println("更新地址############"+activity.newverurl);
				String prompt = (String)data.get("BODY/PROMPT");           // 升级提示
				
				if(!activity.isServiceRunning()){
					// EXISTNEW "1" offers update now or later with a final argument of true, and
					// "2" offers update or exit with false; any other value, including null,
					// reports that the current version is the latest.
					if("1".equals(activity.existnew)){
						activity.updateCompulsion(prompt, "立即更新", "暂不更新", true);
					}
					else if("2".equals(activity.existnew)){
						activity.updateCompulsion(prompt, "更新", "退出", false);
					}
					else {
						DialogUtil.showErrorBeepAlert(activity, "温馨提示" ,"您当前使用的是最新版本");						
					}
				}
				else {
					DialogUtil.showErrorBeepAlert(activity, "温馨提示" ,"后台更新正在运行中...");
				}
			}
		}// 成功
		else if (msg.what == 4) {
			activity.showErroDialog(activity,"温馨提示","网络忙，检测更新失败，请稍后再试...");
			return;
		}// 超时
	}
}
