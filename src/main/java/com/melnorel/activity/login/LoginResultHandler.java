/*
 * Handles the login reply. An unregistered phone number gets a register-or-back dialog. A
 * successful reply is copied into appConfig, the top-speed flags are placed on the activity, and
 * an account record is saved through accountStore. The password status fields in the reply then
 * decide whether onLoginSuccess runs or a change-password tip dialog appears. The handler clears
 * appConfig's auto-login flag before anything else, so every reply ends auto-login, including
 * network failures.
 */
package com.melnorel.activity.login;

import android.app.AlertDialog;
import android.os.Message;

import com.melnorel.R;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.StringValidator;
import com.talrolor.pay.util.TransactionInfo;

import java.util.Hashtable;

final class LoginResultHandler extends PayMessageHandler {
    final LoginActivity loginActivity;

    private LoginResultHandler(LoginActivity loginactivity) {
        super();
        loginActivity = loginactivity;
    }

    LoginResultHandler(LoginActivity loginactivity, byte byte0) {
        this(loginactivity);
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        loginActivity.appConfig.setAutoLogin(false);
        Hashtable hashtable = (Hashtable) message.obj;
        // Code 10 calls setNetWork with false and code 4 shows a busy alert; any other non-zero
        // code is ignored.
        if (message.what != 0) {
            if (message.what != 4) {
                if (message.what != 10) {
                    return;
                }
                loginActivity.setNetWork(loginActivity, false);
                return;
            }
            DialogUtil.showAlert(loginActivity, "温馨提示", "网络忙，登录失败，请稍后再试...");
            return;
        }
        String webLoginErrorInfo = (String) hashtable.get("BODY/ERRORINFO");
        if (webLoginErrorInfo != null && !"".equals(webLoginErrorInfo)) {
            // Only this exact error text gets the register dialog. The dialog is kept in
            // loginActivity.tipDialog so that its listeners can reach it.
            if (webLoginErrorInfo.equals("手机号未开户")) {
                loginActivity.tipDialog = new AlertDialog.Builder(loginActivity).create();
                loginActivity.tipDialog.setButton("立即注册", new StartRegisterListener(this));
                loginActivity.tipDialog.setButton2("返 回", new DismissDialogListener(this));
                loginActivity.tipDialog.setCanceledOnTouchOutside(false);
                loginActivity.tipDialog.setIcon(R.drawable.tooltip_error);
                loginActivity.tipDialog.setTitle("温馨提示");
                loginActivity.tipDialog.setMessage("您所输的手机号码暂时未开通手机支付，请先注册");
                loginActivity.tipDialog.show();
            } else {
                DialogUtil.showAlert(loginActivity, "温馨提示", webLoginErrorInfo);
            }
        } else {
            // Every error-free reply resets the PIN flag and overwrites the stored fields below,
            // including null values for missing keys.
            loginActivity.appConfig.setPinSet(false);
            String userName = (String) hashtable.get("BODY/USRCNM");
            String sessionId = (String) hashtable.get("BODY/SESSIONID");
            String availableAmount = (String) hashtable.get("BODY/RELFLG");
            String outstandingBalance = (String) hashtable.get("BODY/SYSMLYAMT");
            String pointBalance = (String) hashtable.get("BODY/KTOPNFLG");
            String availableAmount3 = (String) hashtable.get("BODY/YYBANK");
            loginActivity.appConfig.setYyBank(availableAmount3);
            String totalBalance = (String) hashtable.get("BODY/SSOURLA");
            String availableAmount4 = (String) hashtable.get("BODY/YYBINDFLG");
            String outstandingBalance2 = (String) hashtable.get("BODY/MLYAMT");
            String pointBalance2 = (String) hashtable.get("BODY/DISRATSLF");
            String availableAmount5 = (String) hashtable.get("BODY/PROVCD");
            String payPswdSts = (String) hashtable.get("BODY/PAYPSWDSTS");
            String logPswdSts = (String) hashtable.get("BODY/LOGPSWDSTS");
            loginActivity.appConfig.setDiscountRate(pointBalance2);
            loginActivity.appConfig.setMonthPayLimit(outstandingBalance2);
            loginActivity.appConfig.setSessionId(sessionId);
            loginActivity.appConfig.setLoginPassword(loginActivity.passwordInput.getText().toString());
            loginActivity.appConfig.setMobileNo((String) hashtable.get("BODY/MBLNO"));
            loginActivity.appConfig.setRelFlag(availableAmount);
            loginActivity.appConfig.setSystemMonthLimit(outstandingBalance);
            loginActivity.appConfig.setShortcutOpenFlag(pointBalance);
            loginActivity.appConfig.setSsoUrl(totalBalance);
            loginActivity.appConfig.setYyBindFlag(availableAmount4);
            loginActivity.appConfig.setProvinceCode(availableAmount5);
            loginActivity.appConfig.setAccountStatus((String) hashtable.get("BODY/ACSTS"));
            loginActivity.appConfig.setAvoidPasswordFlag((String) hashtable.get("BODY/USERNPFLG"));
            // The display name has the form "(name)phone"; for example, name "A" and phone "139"
            // give "(A)139". A missing USRCNM is appended as the text "null".
            loginActivity.appConfig.setAccountDisplayName((new StringBuilder("(")).append(userName).append(")")
                    .append(loginActivity.phoneInput.getText().toString()).toString());
            // These fields stay on the activity for LoginBalanceHandler's top-speed routing.
            loginActivity.topSpeedPaymentFlag = (String) hashtable.get("BODY/ISBIND");
            loginActivity.appConfig.setIsBind(loginActivity.topSpeedPaymentFlag);
            loginActivity.topSpeedModifyFlag = (String) hashtable.get("BODY/BARPAY");
            int networkType;
            int onlineState;
            // Both flags must parse as integers; for example, BARPAY "1" and ISBIND "0" give 1 and
            // 0. A null or non-numeric value shows the busy alert and returns before the session
            // check. By that point appConfig has already been updated.
            try {
                networkType = Integer.parseInt(loginActivity.topSpeedModifyFlag);
                onlineState = Integer.parseInt(loginActivity.topSpeedPaymentFlag);
            } catch (NumberFormatException e) {
                DialogUtil.showAlert(loginActivity, "温馨提示", "网络忙，登录失败，请稍后再试...");
                return;
            }
            // A null session id and an empty one both stop the login, each with its own alert
            // text.
            if (sessionId != null) {
                if (sessionId.length() == 0) {
                    DialogUtil.showAlert(loginActivity, "温馨提示", "网络繁忙，登录失败，请稍后再试..");
                } else {
                    // The TransactionInfo record stores the following account data. The phone
                    // number goes in orderName. The password goes in orderDesc only when
                    // "remember" is checked, and an empty string otherwise. The remember and
                    // auto-login checkboxes are stored as 1 or 0 in stock and price, and the
                    // parsed BARPAY and ISBIND values in discount and quantity.
                    TransactionInfo transactionInfo = new TransactionInfo();
                    transactionInfo.setOrderName(loginActivity.phoneInput.getText().toString());
                    transactionInfo.setOrderDesc(loginActivity.rememberCheck.isChecked() ? loginActivity.passwordInput.getText().toString() : "");
                    transactionInfo.setStock(loginActivity.rememberCheck.isChecked() ? 1 : 0);
                    transactionInfo.setPrice(loginActivity.autoLoginCheck.isChecked() ? 1 : 0);
                    userName = loginActivity.phoneInput.getText().toString();
                    // A phone number with no stored record gets a new row with "0" in its four
                    // extra fields. An existing row is updated with the same record, minus those
                    // fields.
                    if (loginActivity.accountStore.queryByUserName(userName) == null) {
                        transactionInfo.setDiscount(networkType);
                        transactionInfo.setQuantity(onlineState);
                        transactionInfo.setUnit("0");
                        transactionInfo.setImageUrl("0");
                        transactionInfo.setBrand("0");
                        transactionInfo.setCategory("0");
                        loginActivity.accountStore.insertAccount(transactionInfo);
                    } else {
                        transactionInfo.setDiscount(networkType);
                        transactionInfo.setQuantity(onlineState);
                        loginActivity.accountStore.updateCredentials(transactionInfo);
                    }
                    // Push binding needs both ids. Without them a message is printed and the login
                    // carries on.
                    if (loginActivity.appConfig.getPushUserId() != null && loginActivity.appConfig.getSerialNo() != null) {
                        loginActivity.bindPush();
                    } else {
                        System.out.println("绑定百度消息推送不成功！！！");
                    }
                    // The status pairs decide the next step. Pay not "2" with login "0" leads to
                    // the password strength check. Pay "2" with login "0" shows tip 1, pay not "2"
                    // with login "2" shows tip 2, and both "2" shows tip 3. A login status other
                    // than "0" or "2" matches no branch, so nothing follows.
                    if (!"2".equals(payPswdSts) && "0".equals(logPswdSts)) {
                        // The login proceeds only when both StringValidator checks return false
                        // for the typed password. If either check returns true, the
                        // change-password tip is shown instead.
                        if (!StringValidator.isDigits(loginActivity.passwordInput.getText().toString())
                                && !StringValidator.isLetters(loginActivity.passwordInput.getText().toString())) {
                            LoginActivity.onLoginSuccess(loginActivity);
                        } else {
                            // Auto-login is cleared again before the tip dialog with type 2 is
                            // shown.
                            loginActivity.appConfig.setAutoLogin(false);
                            LoginActivity.showTipDialog(loginActivity, "您好，系统检测您的登录密码过于简单，为了您的账号安全，需要修改登录密码后才能进入手机支付。", 2);
                        }
                    } else if ("2".equals(payPswdSts) && "0".equals(logPswdSts)) {
                        // In the cases where the pay password is initial, INITPSWHINT is stored in
                        // lastPhone before the tip dialog is shown.
                        loginActivity.lastPhone = (String) hashtable.get("BODY/INITPSWHINT");
                        LoginActivity.showTipDialog(loginActivity, "您好，系统检测您的支付密码为初始密码，为了您的账号安全，需要修改初始支付密码后才能进入手机支付。", 1);
                    } else if (!"2".equals(payPswdSts) && "2".equals(logPswdSts)) {
                        LoginActivity.showTipDialog(loginActivity, "您好，系统检测您的登录密码为初始密码，为了您的账号安全，需要修改初始登录密码后才能进入手机支付。", 2);
                    } else if ("2".equals(payPswdSts) && "2".equals(logPswdSts)) {
                        loginActivity.lastPhone = (String) hashtable.get("BODY/INITPSWHINT");
                        LoginActivity.showTipDialog(loginActivity, "您好，系统检测到您的登录密码和支付密码都是初始密码，为了您的账号安全，需要修改初始密码后才能进入手机支付。", 3);
                    }
                }
            } else {
                DialogUtil.showAlert(loginActivity, "温馨提示", "网络忙，登录失败，请稍后再试...");
            }
        }
    }
}
