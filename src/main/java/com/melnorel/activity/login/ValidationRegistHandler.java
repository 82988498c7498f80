/*
 * Processes the server reply to the registration request made from ValidationRegistAc. It clears
 * the busy flag first. On a reply with no error text, it copies the session and account fields
 * from the Hashtable into the activity's config. It then shows a success dialog whose button
 * passes both password statuses to RegisterSuccessClickListener. An unregistered-number error
 * opens a dialog whose buttons work through this handler's activity field, while other errors and
 * message type 4 show alerts.
 */
package com.melnorel.activity.login;

import android.app.AlertDialog;
import android.os.Message;

import com.melnorel.R;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class ValidationRegistHandler extends PayMessageHandler {
    final ValidationRegistAc activity;

    private ValidationRegistHandler(ValidationRegistAc validationRegistAc) {
        this.activity = validationRegistAc;
    }

    @Override
    public final void handleMessage(Message message) {
        AlertDialog create;
        super.handleMessage(message);
        // The busy flag is cleared before any branch, so it is reset on every path, including the
        // early returns below.
        this.activity.config.setBusy(false);
        Hashtable hashtable = (Hashtable) message.obj;
        if (message.what == 0) {
            if ("CLI99990".equals((String) hashtable.get("HEAD/RSPCD"))) {
                this.activity.showDialogVerification(this.activity);
                return;
            }
            String str = (String) hashtable.get("BODY/ERRORINFO");
            String str2;
            if (str == null || "".equals(str)) {
                // str is reused: it first holds the error text, then BODY/USRCNM, and finally the
                // text of the success message.
                str = (String) hashtable.get("BODY/USRCNM");
                String str3 = (String) hashtable.get("BODY/SESSIONID");
                str2 = (String) hashtable.get("BODY/RELFLG");
                String str4 = (String) hashtable.get("BODY/SYSMLYAMT");
                String str5 = (String) hashtable.get("BODY/KTOPNFLG");
                String str6 = (String) hashtable.get("BODY/SSOURLA");
                String str7 = (String) hashtable.get("BODY/YYBINDFLG");
                String str8 = (String) hashtable.get("BODY/YYBANK");
                // Every value here comes straight from the reply, and Hashtable.get gives null for
                // any missing key.
                this.activity.config.setBindBank(str8);
                String str9 = (String) hashtable.get("BODY/MLYAMT");
                String str10 = (String) hashtable.get("BODY/DISRATSLF");
                Object str11 = (String) hashtable.get("BODY/PAYPSWDSTS");
                String str12 = (String) hashtable.get("BODY/LOGPSWDSTS");
                this.activity.config.setDiscountRate(str10);
                this.activity.config.setMonthPayLimit(str9);
                this.activity.config.setSessionId(str3);
                // The login password and phone stored here come from the activity's inputs, not
                // from the reply.
                this.activity.config.setLoginPassword(this.activity.passwordInput.getText().toString());
                this.activity.config.setMobileNo(this.activity.phone);
                this.activity.config.setRelFlag(str2);
                this.activity.config.setSystemMonthLimit(str4);
                this.activity.config.setOpenFlag(str5);
                this.activity.config.setSsoUrl(str6);
                this.activity.config.setBindFlag(str7);
                // An empty USRCNM leaves the display name unchanged. Otherwise the name becomes
                // "(" + name + ")" + phone, for example name A and phone 139 give "(A)139".
                if (!str.equals("")) {
                    this.activity.config.setAccountDisplayName("(" + str + ")" + this.activity.phone);
                }
                // RELFLG selects the success text. "01" gives the plain message, "02" adds the
                // note for a real-name user not yet verified, and any other value adds the
                // non-real-name note. All three repeat the login and pay passwords the user typed.
                if (str2.equals("01")) {
                    str = "尊敬的用户：您已开通手机支付，您的登录密码是：" + this.activity.passwordInput.getText().toString() + "，支付密码是：" + this.activity.payPasswordInput.getText().toString() + "。";
                } else if (str2.equals("02")) {
                    str = "尊敬的用户：您已开通手机支付，您的登录密码是：" + this.activity.passwordInput.getText().toString() + "，支付密码是：" + this.activity.payPasswordInput.getText().toString() + "；您目前是实名未认证用户，可携带身份证前往营业厅补齐身份信息或直接进入手机支付中的账户中心进行实名认证，升级为实名用户。升级后可使用提现等功能。详询10086。";
                } else {
                    str = "尊敬的用户：您已开通手机支付，您的登录密码是：" + this.activity.passwordInput.getText().toString() + "，支付密码是：" + this.activity.payPasswordInput.getText().toString() + "；您目前是非实名用户，可携带身份证前往营业厅补齐身份信息或直接进入手机支付中的账户中心进行实名认证，升级为实名用户。升级后可使用提现等功能。详询10086。";
                }
                create = new AlertDialog.Builder(this.activity).create();
                create.setTitle("注册成功");
                create.setIcon(R.drawable.win);
                create.setMessage(str);
                // Touching outside does not close the dialog. Its single button runs
                // RegisterSuccessClickListener with the PAYPSWDSTS and LOGPSWDSTS values.
                create.setCanceledOnTouchOutside(false);
                create.setButton("进入手机支付", new RegisterSuccessClickListener(this, create, (String) str11, (String) str12));
                create.show();
                return;
            }
            // The unregistered case is detected by an exact match on this error text; any other
            // error text falls through to a plain alert. The dialog is kept in activity.dialog
            // because DismissDialogClickListener closes it through that field.
            if (str.equals("手机号未开户")) {
                this.activity.dialog = new AlertDialog.Builder(this.activity).create();
                this.activity.dialog.setButton("立即注册", new GoRegisterClickListener(this));
                this.activity.dialog.setButton2("返 回", new DismissDialogClickListener(this));
                this.activity.dialog.setIcon(R.drawable.tooltip_error);
                this.activity.dialog.setTitle("温馨提示");
                this.activity.dialog.setMessage("您所输的手机号码暂时未开通手机支付，请先注册");
                this.activity.dialog.show();
                return;
            }
            DialogUtil.showAlert(this.activity, "温馨提示", str);
        } else if (message.what == 4) {
            DialogUtil.showAlert(this.activity, "温馨提示", "网络忙，请稍后再试...");
        }
    }

    /**
     * The byte parameter is not used; this constructor only forwards to the private one.
     */
    ValidationRegistHandler(ValidationRegistAc validationRegistAc, byte b) {
        this(validationRegistAc);
    }
}
