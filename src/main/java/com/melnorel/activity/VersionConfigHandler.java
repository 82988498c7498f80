/*
 * Processes the version-and-configuration response. It stores the platform URLs, public key and
 * update fields on the app and the activity, refreshes the life-payment XML on external storage
 * when needed, and offers an update only when one exists. CLI99990 diverts to verification, error
 * text is shown and stops processing, and a timeout (what 4) calls baseCheckNetWork.
 */
package com.melnorel.activity;

import android.os.Environment;
import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.StorageFiles;

import java.util.Hashtable;

final class VersionConfigHandler extends PayMessageHandler {

	final BaseActivity activity;

	private VersionConfigHandler(BaseActivity activity) {
		this.activity = activity;
	}

	VersionConfigHandler(BaseActivity activity, byte b) {
		this(activity);
	}
	
	/**
	 * The checking flag is cleared before anything else, so it is reset for errors, timeouts and
	 * the verification diversion as well as for success.
	 */
	@Override
	public final void handleMessage(Message message) {
		((BaseActivity)activity).app.setCheckingVersion(false);
		super.handleMessage(message);
		Hashtable data = (Hashtable) message.obj;

		if (message.what == 0) {
			String rspCd = (String)data.get("HEAD/RSPCD");
			if("CLI99990".equals(rspCd)){
				activity.showDialogVerification(activity);
				return;
			}
			String errorInfo = (String) data.get("BODY/ERRORINFO");
			if (errorInfo != null && !"".equals(errorInfo)) {
				DialogUtil.showAlert(activity, "温馨提示", errorInfo);
				return;
			} else {
				activity.existnew = (String) data.get("BODY/EXISTNEW");
				// 最新版本下载地址
				activity.newverurl = (String) data.get("BODY/NEWVERURL");				
				// 升级提示
				String prompt = (String) data.get("BODY/PROMPT");				
				// 话彩平台	
				String huacaiUrl = (String)data.get("BODY/HUACAIURL");
				// 生活平台				
				String lifeUrl = (String)data.get("BODY/WAPLIFEURL");
				// 话彩商城
				String waplBuy=(String)data.get("BODY/WAPBUY");
				String pkValue=(String)data.get("BODY/PKVALUE");
				((BaseActivity)activity).app.setPublicKey(pkValue);
				//游戏点卡充值地址
				String gameCharge=(String)data.get("BODY/GAMECHARGE");
				// 生活平台版本
				String lifever = (String) data.get("BODY/LIFEVER");
				// The XML is refreshed only when external storage is mounted, and then only if
				// cmpay/jiaofei_2.xml is absent or isNewLifeVersion returns true for lifever;
				// unmounted storage skips the check.
				if ( Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					activity.fileUtils = new StorageFiles();
					// 若jiaofei_2.xml不存在或版本不是最新，重新下载
					if (!activity.fileUtils.fileExists("cmpay/jiaofei_2.xml") || activity.isNewLifeVersion(lifever)) {
						activity.baseDownLifeChargeXml();
					}
				}
				((BaseActivity)activity).app.setHuacaiUrl(huacaiUrl);
				((BaseActivity)activity).app.setWapLifeUrl(lifeUrl);
				((BaseActivity)activity).app.setWapBuy(waplBuy);
				((BaseActivity)activity).app.setGameCharge(gameCharge);
				// Unlike the manual check, no dialog appears when EXISTNEW is neither "1" nor "2"
				// or when isServiceRunning() is true.
				if(!activity.isServiceRunning()){
					if ("1".equals(activity.existnew)) {
						activity.updateCompulsion(prompt, "立即更新", "暂不更新", true);
					}
					else if ("2".equals(activity.existnew)) {
						activity.updateCompulsion(prompt, "更新", "退出", false);
					}
				}
			}
		}// 成功
		else if (message.what == 4) {
			activity.baseCheckNetWork();
		}// 超时
	}
}
