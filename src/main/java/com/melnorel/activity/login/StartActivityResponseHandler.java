/*
 * Handles StartActivity's startup reply, which arrives as a Hashtable keyed by paths such as
 * "HEAD/RSPCD" and "BODY/...". On msg.what 0, response code "CLI99990" opens the verification
 * dialog and a non-empty ERRORINFO is shown as an alert. Otherwise it stores update data and
 * service URLs in the activity and payHelper, may clear the local cache, and then continues or
 * shows an update dialog. On msg.what 4 it re-detects the network and restarts login while
 * ApplicationConfig.enabled is true, and otherwise shows a network error.
 */
package com.melnorel.activity.login;

import android.os.Environment;
import android.os.Message;

import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayUtil;
import com.talrolor.pay.util.StorageFiles;

import java.util.Hashtable;

final class StartActivityResponseHandler extends PayMessageHandler {
	final StartActivity activity;

	private StartActivityResponseHandler(StartActivity activity) {
		this.activity = activity;
	}

	StartActivityResponseHandler(StartActivity activity, byte b) {
		this(activity);
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Hashtable resultSet = (Hashtable) msg.obj;
		if (msg.what == 0) {
			String errorCode = (String) resultSet.get("HEAD/RSPCD");
			if ("CLI99990".equals(errorCode)) {
				this.activity.showDialogVerification(this.activity);
			} else {
				String errorInfo = (String) resultSet
						.get("BODY/ERRORINFO");
				// A null ERRORINFO and an empty one both count as success.
				if ((errorInfo == null) || ("".equals(errorInfo))) {
					this.activity.existNew = (String) resultSet
							.get("BODY/EXISTNEW");
					this.activity.updateUrl = (String) resultSet
							.get("BODY/NEWVERURL");
					String updateContent = (String) resultSet
							.get("BODY/PROMPT");

					String baoAddr = (String) resultSet
							.get("BODY/HUACAIURL");
					String payLifeAddr = (String) resultSet
							.get("BODY/WAPLIFEURL");
					String payBuyAddr = (String) resultSet
							.get("BODY/WAPBUY");
					String pkValue = (String) resultSet
							.get("BODY/PKVALUE");
					activity.payHelper.setPublicKey(pkValue);
					String payGameAddr = (String) resultSet
							.get("BODY/GAMECHARGE");

					// isNewLifeVersion parses BODY/LIFEVER only when present and non-empty. A
					// non-numeric value makes parseInt throw NumberFormatException.
					String lifeVer = (String) resultSet
							.get("BODY/LIFEVER");
					// The cache check runs only when external storage is mounted. The cache is
					// cleared if cmpay/jiaofei_2.xml is missing or isNewLifeVersion accepts
					// lifeVer.
					if (Environment.getExternalStorageState().equals("mounted")) {
						this.activity.storageFiles = new StorageFiles();
						if ((!this.activity.storageFiles
								.fileExists("cmpay/jiaofei_2.xml"))
								|| this.activity.isNewLifeVersion(lifeVer)) {
							StartActivity.clearLocalCache();
						}
					}
					activity.payHelper.setHuacaiUrl(baoAddr);
					activity.payHelper.setWapLifeUrl(payLifeAddr);
					activity.payHelper.setWapBuyUrl(payBuyAddr);
					activity.payHelper.setGameChargeUrl(payGameAddr);

					// When login is locked the update prompt is skipped. Otherwise EXISTNEW picks
					// the path: null or "0" continues, "1" calls showUpdateDialog with true, and
					// "2" calls it with false and an exit button. Any other value calls nothing
					// further here.
					if (!StartActivity.isLoginLocked(activity)) {
						if ((activity.existNew == null)
								|| ("0".equals(activity.existNew))) {
							activity.proceedToNextStep();
						} else if ("1".equals(activity.existNew)) {
							StartActivity.showUpdateDialog(activity,
									updateContent,
									"立即更新",
									"暂不更新", true);
						} else if ("2".equals(activity.existNew)) {
							StartActivity.showUpdateDialog(activity,
									updateContent, "更新",
									"退出", false);
						}
					} else {
						activity.proceedToNextStep();
					}
				} else {
					DialogUtil.showAlert(activity, "温馨提示",
							errorInfo);
				}
			}
		} else if (msg.what == 4) {
			if (!ApplicationConfig.enabled) {
				StartActivity.showNetworkError(activity);
			} else {
				// The flag is cleared before detection, so a second what 4 message goes straight
				// to the network error.
				ApplicationConfig.enabled = false;
				int networkType = PayUtil.detectNetworkType(activity,
						ApplicationConfig.enabled);
				// -1 means no network was detected. Otherwise the network type is refreshed and
				// login restarts with the stored user name and password.
				if (networkType != -1) {
					activity.payHelper.setNetworkType(String
							.valueOf(PayUtil.getNetworkType()));
					activity.startLogin(activity.userName,
							activity.userPassword);
				} else
					StartActivity.showNetworkError(activity);
			}
		}
	}
}
