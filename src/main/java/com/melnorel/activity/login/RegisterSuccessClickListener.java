/*
 * Completes a successful registration when the user presses the button of the success dialog. It
 * sets RelFlag to "00" and the display name to "()" plus the phone, then saves or updates a local
 * account record for the phone. Next it finishes any register, login or no-login screen still
 * open. Finally it either opens MainActivity or asks ValidationRegistAc to show a tip dialog that
 * requires changing an initial password.
 */
package com.melnorel.activity.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.melnorel.activity.MainActivity;
import com.talrolor.pay.util.TransactionInfo;

final class RegisterSuccessClickListener implements DialogInterface.OnClickListener {
    final ValidationRegistHandler handler;
    private final AlertDialog dialog;
    private final String payPswStatus;
    private final String loginPswStatus;

    RegisterSuccessClickListener(ValidationRegistHandler validationRegistHandler, AlertDialog alertDialog, String str, String str2) {
        this.handler = validationRegistHandler;
        this.dialog = alertDialog;
        this.payPswStatus = str;
        this.loginPswStatus = str2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.dialog.dismiss();
        this.handler.activity.config.setRelFlag("00");
        this.handler.activity.config.setAccountDisplayName("()" + this.handler.activity.phone);
        // The record stores the phone as orderName, an empty password in orderDesc, and 0 for
        // stock and price. Read back through the layout LoginAccountItemClickListener uses, this
        // gives an empty password with remember and auto-login unchecked.
        TransactionInfo transactionInfo = new TransactionInfo();
        transactionInfo.setOrderName(this.handler.activity.phone);
        transactionInfo.setOrderDesc("");
        transactionInfo.setStock(0);
        transactionInfo.setPrice(0);
        transactionInfo.setDiscount(0);
        transactionInfo.setUnit("0");
        transactionInfo.setImageUrl("0");
        transactionInfo.setBrand("0");
        transactionInfo.setCategory("0");
        // Insert or update is chosen by looking up the phone first, so an existing record for the
        // number is updated instead of duplicated.
        if (this.handler.activity.helper.queryByUserName(this.handler.activity.phone) == null) {
            this.handler.activity.helper.insertAccount(transactionInfo);
        } else {
            this.handler.activity.helper.updateCredentials(transactionInfo);
        }
        // Each finish is guarded by a null check on that screen's static instance field, so
        // screens that are not open are skipped.
        if (RegisterActivity.instance != null) {
            RegisterActivity.instance.finish();
        }
        if (RegisterActivity.instance != null) {
            RegisterActivity.instance.finish();
        }
        if (LoginActivity.instance != null) {
            LoginActivity.instance.finish();
        }
        if (NoLoginActivity.instance != null) {
            NoLoginActivity.instance.finish();
        }
        // The branch depends on the two status strings. Pay "1" with login "0" opens MainActivity.
        // Pay "2" with login "0" gives tip type 1, pay "1" with login "2" gives type 2, and both
        // "2" gives type 3. A null pay status counts as not "2". A login status such as "1"
        // matches no branch, so the dialog closes and nothing opens.
        if (!"2".equals(this.payPswStatus) && "0".equals(this.loginPswStatus)) {
            Intent intent = new Intent();
            intent.setClass(this.handler.activity, MainActivity.class);
            this.handler.activity.startActivity(intent);
            this.handler.activity.finish();
        } else if ("2".equals(this.payPswStatus) && "0".equals(this.loginPswStatus)) {
            ValidationRegistAc.showTipDialog(this.handler.activity, "您好，系统检测您的支付密码为初始密码，为了您的帐号安全，需要修改初始支付密码后才能进入手机支付。", 1);
        } else if (!"2".equals(this.payPswStatus) && "2".equals(this.loginPswStatus)) {
            ValidationRegistAc.showTipDialog(this.handler.activity, "您好，系统检测您的登录密码为初始密码，为了您的帐号安全，需要修改初始登录密码后才能进入手机支付。", 2);
        } else if ("2".equals(this.payPswStatus) && "2".equals(this.loginPswStatus)) {
            ValidationRegistAc.showTipDialog(this.handler.activity, "您好，系统检测到您的登录密码和支付密码都是初始密码，为了您的帐号安全，需要修改初始密码后才能进入手机支付。", 3);
        }
    }
}
