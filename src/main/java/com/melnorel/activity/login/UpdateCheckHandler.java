/*
 * Handles the version-check reply that comes before login. The update type and the new-version URL
 * are stored on the activity, and the public key and several service URLs are stored in appConfig.
 * A configuration file may be downloaded when external storage is mounted. The handler then either
 * calls login or shows an update dialog. On a busy reply (code 4), ApplicationConfig.enabled
 * serves as a one-shot retry flag: the first such reply clears it and runs network detection
 * again, and later replies go straight to baseCheckNetWork.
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

final class UpdateCheckHandler extends PayMessageHandler {
    final LoginActivity loginActivity;

    private UpdateCheckHandler(LoginActivity loginactivity) {
        super();
        loginActivity = loginactivity;
    }

    UpdateCheckHandler(LoginActivity loginactivity, byte byte0) {
        this(loginactivity);
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        Hashtable hashtable = (Hashtable) message.obj;
        if (message.what == 0) {
            if ("CLI99990".equals((String) hashtable.get("HEAD/RSPCD"))) {
                loginActivity.showDialogVerification(loginActivity);
            } else {
                String webLoginErrorInfo = (String) hashtable.get("BODY/ERRORINFO");
                // Unlike the other handlers, any error text here is only shown, with no
                // session-timeout check.
                if (webLoginErrorInfo != null && !"".equals(webLoginErrorInfo)) {
                    DialogUtil.showAlert(loginActivity, "温馨提示", webLoginErrorInfo);
                } else {
                    loginActivity.loginType = (String) hashtable.get("BODY/EXISTNEW");
                    loginActivity.pendingTag = (String) hashtable.get("BODY/NEWVERURL");
                    String promptText = (String) hashtable.get("BODY/PROMPT");
                    String availableAmount = (String) hashtable.get("BODY/HUACAIURL");
                    String outstandingBalance = (String) hashtable.get("BODY/WAPLIFEURL");
                    String pointBalance = (String) hashtable.get("BODY/WAPBUY");
                    String whiteKeyHash = (String) hashtable.get("BODY/PKVALUE");
                    // PKVALUE is stored whether or not it is present.
                    loginActivity.appConfig.setPublicKey(whiteKeyHash);
                    String whiteListStr = (String) hashtable.get("BODY/GAMECHARGE");
                    String lifeVers = (String) hashtable.get("BODY/LIFEVER");
                    // The download check runs only when external storage reports mounted, and a
                    // fresh StorageFiles is assigned each time.
                    if (Environment.getExternalStorageState().equals("mounted")) {
                        loginActivity.sessionStore = new StorageFiles();
                        // Because of short-circuit evaluation, isNewLifeVersion is consulted only
                        // when the file already exists.
                        if (!loginActivity.sessionStore.fileExists("cmpay/jiaofei_2.xml") || loginActivity.isNewLifeVersion(lifeVers)) {
                            LoginActivity.downloadJiaofeiConfig();
                        }
                    }
                    loginActivity.appConfig.setHuacaiUrl(availableAmount);
                    loginActivity.appConfig.setWapLifeUrl(outstandingBalance);
                    loginActivity.appConfig.setWapBuy(pointBalance);
                    loginActivity.appConfig.setGameCharge(whiteListStr);
                    // If the update service is running, the handler logs in regardless of the
                    // update type. Type null or "0" also logs in. Type "1" offers "update now" and
                    // "not now" with a true flag, and type "2" offers "update" and "exit" with a
                    // false flag. Any other value does neither, so login does not start.
                    if (LoginActivity.isUpdateServiceRunning(loginActivity)) {
                        loginActivity.login();
                    } else if (loginActivity.loginType == null || "0".equals(loginActivity.loginType)) {
                        loginActivity.login();
                    } else if ("1".equals(loginActivity.loginType)) {
                        LoginActivity.showUpdateDialog(loginActivity, promptText, "立即更新", "暂不更新", true);
                    } else if ("2".equals(loginActivity.loginType)) {
                        LoginActivity.showUpdateDialog(loginActivity, promptText, "更新", "退出", false);
                    }
                }
            }
        } else if (message.what == 4) {
            // The flag is cleared before detection, so detectNetworkType receives false. A result
            // of -1 falls back to baseCheckNetWork; any other result stores getNetworkType as text
            // and calls initClient.
            if (ApplicationConfig.enabled) {
                ApplicationConfig.enabled = false;
                int networkType = PayUtil.detectNetworkType(loginActivity, ApplicationConfig.enabled);
                if (networkType != -1) {
                    loginActivity.appConfig.setNetworkType((new StringBuilder(String.valueOf(PayUtil.getNetworkType()))).toString());
                    LoginActivity.initClient(loginActivity);
                } else {
                    loginActivity.baseCheckNetWork();
                }
            } else {
                loginActivity.baseCheckNetWork();
            }
        }
    }
}
