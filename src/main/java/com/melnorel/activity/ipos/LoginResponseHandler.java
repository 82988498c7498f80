/*
 * Handles the login reply for IposCashierDeskLoginActivity. On success it copies the session,
 * limit, flag and account fields from the reply Hashtable into config and stores DRWTOTBAL in the
 * activity's extras. It then checks the entered payment password against five rules. If the
 * password passes, it goes on to requestLifeChargePayInfo or submitPhoneChargeOrder, depending on
 * the "remoteorder" extra. If it fails, a modal dialog opens, and its button goes to
 * ChangePayPswActivity through PayPswWeakDialogClickListener.
 */
package com.melnorel.activity.ipos;

import android.app.AlertDialog;
import android.os.Message;

import com.melnorel.R;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.StringValidator;

import java.util.Hashtable;

final class LoginResponseHandler extends PayMessageHandler {
    final IposCashierDeskLoginActivity activity;

    LoginResponseHandler(IposCashierDeskLoginActivity ac) {
        this.activity = ac;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.activity.config.setAutoLogin(false);
        Hashtable hashtable = (Hashtable) msg.obj;
        // Unlike the payment handlers, this one has no "HEAD/RSPCD" verification check, so only
        // ERRORINFO decides success.
        if (msg.what == 0) {
            String ERRORINFO = (String) hashtable.get("BODY/ERRORINFO");
            if (ERRORINFO == null || "".equals(ERRORINFO)) {
                // The PIN-set flag is cleared before any field is stored, so it is false even if a
                // later step fails.
                this.activity.config.setPinSet(false);
                String USRCNM = (String) hashtable.get("BODY/USRCNM");
                String SN = (String) hashtable.get("BODY/SESSIONID");
                String REL_FLG = (String) hashtable.get("BODY/RELFLG");
                String SYS_MLY_AMT = (String) hashtable.get("BODY/SYSMLYAMT");
                String KTOPN_FLG = (String) hashtable.get("BODY/KTOPNFLG");
                String PID = (String) hashtable.get("BODY/YYBANK");
                // Each config setter receives whatever the table returns, so a missing field
                // overwrites the stored value with null. The payment handlers skip empty STLBAL
                // instead.
                this.activity.config.setYyBank(PID);
                String SSO_URL_A = (String) hashtable.get("BODY/SSOURLA");
                String YYBIND_FLG = (String) hashtable.get("BODY/YYBINDFLG");
                String MLY_AMT = (String) hashtable.get("BODY/MLYAMT");
                String DIS_RAT_SLF = (String) hashtable.get("BODY/DISRATSLF");
                String PROV_CD = (String) hashtable.get("BODY/PROVCD");
                this.activity.config.setDiscountRate(DIS_RAT_SLF);
                this.activity.config.setMonthPayLimit(MLY_AMT);
                this.activity.config.setSessionId(SN);
                this.activity.config.setMobileNo((String) hashtable.get("BODY/MBLNO"));
                this.activity.config.setRelFlag(REL_FLG);
                this.activity.config.setSystemMonthLimit(SYS_MLY_AMT);
                this.activity.config.setShortcutOpenFlag(KTOPN_FLG);
                this.activity.config.setSsoUrl(SSO_URL_A);
                this.activity.config.setYyBindFlag(YYBIND_FLG);
                this.activity.config.setProvinceCode(PROV_CD);
                this.activity.config.setIsBind((String) hashtable.get("BODY/ISBIND"));
                this.activity.config.setAccountStatus((String) hashtable.get("BODY/ACSTS"));
                // With USRCNM "A" and mblNo "123", the display name becomes "(A)123". A missing
                // USRCNM gives "(null)123", because string concatenation turns null into "null".
                this.activity.config.setAccountDisplayName("(" + USRCNM + ")" + this.activity.mblNo);
                String DRWTOTBAL = (String) hashtable.get("BODY/DRWTOTBAL");
                // DRWTOTBAL goes into the activity's extras under "drwbal", and those extras are
                // passed on to later payment screens.
                this.activity.extras.putString("drwbal", DRWTOTBAL);
                // Payment password strength check, also against the phone number
                boolean flag = StringValidator.isNotIncreasingSequence(activity.payPassword)
                        && StringValidator.isNotDecreasingSequence(activity.payPassword)
                        && StringValidator.hasNoRepeatingPattern(activity.payPassword)
                        && StringValidator.notContainsReversed(activity.payPassword, activity.mblNo)
                        && StringValidator.notContains(activity.payPassword, activity.mblNo);
                // The && chain stops at the first failing rule. For example, a password containing
                // mblNo fails even if it passes the three sequence and pattern checks.
                if (flag) {
                    // With no "remoteorder" extra, the flow is a phone-charge order. The value
                    // "远程订单支付" (remote order payment) leads to requestLifeChargePayInfo. Any other
                    // non-null value returns without doing anything further.
                    if (this.activity.extras.getString("remoteorder") != null) {
                        if (this.activity.extras.getString("remoteorder").equals("远程订单支付")) {
                            this.activity.requestLifeChargePayInfo();
                            return;
                        }
                        return;
                    }
                    this.activity.submitPhoneChargeOrder();
                    return;
                }
                this.activity.config.setAutoLogin(false);
                AlertDialog alertDialog = new AlertDialog.Builder(this.activity.self).create();
                alertDialog.setOnKeyListener(new PayPswWeakDialogKeyListener(this));
                // Outside touches do not cancel the dialog, and PayPswWeakDialogKeyListener
                // swallows back and search. The "确 定" button is the only way to close it.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setTitle("温馨提示");
                alertDialog.setIcon(R.drawable.tooltip_beep_on_error);
                alertDialog.setMessage("您好，系统检测到您支付密码过于简单，为了您的账号安全，需要修改支付密码后才能进行交易。");
                alertDialog.setButton("确 定", new PayPswWeakDialogClickListener(this, alertDialog));
                alertDialog.show();
            } else if (ERRORINFO.equals("手机号未开户")) {
                DialogUtil.showErrorBeepAlert(this.activity.self, "温馨提示", ERRORINFO);
            } else {
                DialogUtil.showAlert(this.activity.self, "温馨提示", ERRORINFO);
            }
        } else if (msg.what == 4) {
            DialogUtil.showAlert(this.activity.self, "温馨提示", "网络忙，请稍后再试...");
        } else if (msg.what == 10) {
            this.activity.setNetWork(this.activity.self, false);
        }
    }
}
