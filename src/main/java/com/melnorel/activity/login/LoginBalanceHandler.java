/*
 * Handles the balance reply that follows a login. Each balance field that is present in the reply
 * is copied into loginActivity.appConfig. The handler then picks the next screen from the extras
 * on the intent that launched LoginActivity. The top-speed branches read topSpeedPaymentFlag and
 * topSpeedModifyFlag, which LoginResultHandler stores on the activity. One of these branches
 * raises a confirmation dialog whose buttons are handled by SecurityAuthDialogListener and
 * MainReturnDialogListener. Error routing works as in the other handlers: CLI99990 leads to
 * verification, "重新登录" leads to session timeout, and any other error text is shown in an alert.
 */
package com.melnorel.activity.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Message;

import com.melnorel.R;
import com.melnorel.activity.MainActivity;
import com.melnorel.activity.accountcenter.AccNetBankRecharge1Activity;
import com.melnorel.activity.accountcenter.ShortcutContractActivity;
import com.melnorel.activity.accountcenter.ShortcutPaymentManageActivity;
import com.melnorel.activity.serviceapp.ChargeTalkAc;
import com.melnorel.activity.serviceapp.QbRechargeActivity;
import com.melnorel.activity.serviceapp.QrCodePaymentActivity;
import com.melnorel.activity.serviceapp.TopSpeedAgreementActivity;
import com.melnorel.activity.serviceapp.TopSpeedPaymentActivity;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class LoginBalanceHandler extends PayMessageHandler {
    final LoginActivity loginActivity;

    private LoginBalanceHandler(LoginActivity loginactivity) {
        super();
        loginActivity = loginactivity;
    }

    LoginBalanceHandler(LoginActivity loginactivity, byte byte0) {
        this(loginactivity);
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        Hashtable hashtable = (Hashtable) message.obj;
        // Only codes 0 and 4 are acted on; every other code returns without any visible effect.
        if (message.what != 0) {
            if (message.what != 4) {
                return;
            }
            DialogUtil.showAlert(loginActivity, "温馨提示", "网络忙，请稍后再试...");
            return;
        }
        if ("CLI99990".equals((String) hashtable.get("HEAD/RSPCD"))) {
            loginActivity.showDialogVerification(loginActivity);
        } else {
            String webLoginErrorInfo = (String) hashtable.get("BODY/ERRORINFO");
            if (webLoginErrorInfo != null && !"".equals(webLoginErrorInfo)) {
                if (webLoginErrorInfo.indexOf("重新登录") >= 0) {
                    loginActivity.doSessionOutTime(loginActivity);
                } else {
                    DialogUtil.showAlert(loginActivity, "温馨提示", webLoginErrorInfo);
                }
            } else {
                // Each setter below runs only when its key is present, so a missing key leaves the
                // value from an earlier reply in appConfig.
                String availableBalance = (String) hashtable.get("BODY/AVLTOTBAL");
                String outstandingBalance = (String) hashtable.get("BODY/DRWTOTBAL");
                String pointBalance = (String) hashtable.get("BODY/UDRWTOTBAL");
                String availableAmount = (String) hashtable.get("BODY/AVLREDBAL");
                String totalBalance = (String) hashtable.get("BODY/SUBACTBAL");
                String availableAmount2 = (String) hashtable.get("BODY/DRWFRZBAL");
                String availableAmount3 = (String) hashtable.get("BODY/STLBAL");
                // A missing frozen balance is stored as "0" rather than left unchanged, which
                // differs from the other fields.
                if (availableAmount2 == null) {
                    availableAmount2 = "0";
                }
                if (availableAmount2 != null) {
                    loginActivity.appConfig.setDrawFrozenBalance(availableAmount2);
                }
                if (availableBalance != null) {
                    loginActivity.appConfig.setAvailableTotalBalance(availableBalance);
                }
                if (outstandingBalance != null) {
                    loginActivity.appConfig.setDrawTotalBalance(outstandingBalance);
                }
                if (pointBalance != null) {
                    loginActivity.appConfig.setUndrawTotalBalance(pointBalance);
                }
                if (availableAmount != null) {
                    loginActivity.appConfig.setRedPacketBalance(availableAmount);
                }
                if (totalBalance != null) {
                    loginActivity.appConfig.setSubAccountBalance(totalBalance);
                }
                if (availableAmount3 != null) {
                    loginActivity.appConfig.setSettleBalance(availableAmount3);
                }
                // The voucher balance must also be non-empty to be stored, whereas the other
                // fields would store an empty string.
                String availableAmount4 = (String) hashtable.get("BODY/AVLVCHBAL");
                if (availableAmount4 != null && !"".equals(availableAmount4)) {
                    loginActivity.appConfig.setVoucherBalance(availableAmount4);
                }

                // getIntent returns the intent that started LoginActivity. Any non-null value for
                // an extra selects its branch, and the first match in this chain wins. For
                // example, if both elec and accountRecharge are set, only queryRecordList runs.
                Intent intent = loginActivity.getIntent();
                Intent accountIntent = new Intent();
                if (intent.getStringExtra("elec") != null) {
                    // This branch neither starts an activity nor finishes LoginActivity here.
                    LoginActivity.queryRecordList(loginActivity);
                } else if (intent.getStringExtra("accountRecharge") != null) {
                    accountIntent.putExtra("accountRecharge", "yes");
                    accountIntent.setClass(loginActivity, AccNetBankRecharge1Activity.class);
                    loginActivity.startActivity(accountIntent);
                    loginActivity.finish();
                } else if (intent.getStringExtra("qrcodePayment") != null) {
                    accountIntent.putExtra("qrcodePayment", "yes");
                    accountIntent.setClass(loginActivity, QrCodePaymentActivity.class);
                    loginActivity.startActivity(accountIntent);
                    loginActivity.finish();
                } else if (intent.getStringExtra("qb_rechargeLayout") != null) {
                    accountIntent.putExtra("qb_rechargeLayout", "yes");
                    accountIntent.setClass(loginActivity, QbRechargeActivity.class);
                    loginActivity.startActivity(accountIntent);
                    loginActivity.finish();
                } else if (intent.getStringExtra("pushMessageFlag") != null) {
                    accountIntent.putExtra("pushMessageFlag", "yes");
                    accountIntent.setClass(loginActivity, ChargeTalkAc.class);
                    loginActivity.startActivity(accountIntent);
                    loginActivity.finish();
                } else if (intent.getStringExtra("topSpeedLayout") != null) {
                    // The flag pairs map as follows: payment "0" with modify "1" shows the
                    // confirmation dialog. Payment "1" with modify "1" opens
                    // TopSpeedPaymentActivity. Every other pair opens TopSpeedAgreementActivity;
                    // for example, "0" and "0" leads to the agreement screen.
                    if (loginActivity.topSpeedPaymentFlag.equals("0") && loginActivity.topSpeedModifyFlag.equals("1")) {
                        AlertDialog alertDialog = new AlertDialog.Builder(loginActivity).create();
                        // The key listener consumes the back and search keys. Together with
                        // setCanceledOnTouchOutside(false), this means the dialog can only be
                        // closed through one of its two buttons.
                        alertDialog.setOnKeyListener(new BlockKeyDialogListener(this));
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.setTitle("温馨提示");
                        alertDialog.setIcon(R.drawable.tooltip_beep_on_error);
                        alertDialog.setMessage("系统检测您已开通了柜台付功能，为了你的账户安全，需在该终端上进行安全认证后才能使用，您确实要使用吗？");
                        // The positive button leads to security authentication and the negative
                        // button returns to MainActivity. LoginActivity is finished only when a
                        // button is pressed, not in this branch.
                        alertDialog.setButton("确 定", new SecurityAuthDialogListener(this, alertDialog));
                        alertDialog.setButton2("取 消", new MainReturnDialogListener(this, alertDialog));
                        alertDialog.show();
                    } else {
                        if (loginActivity.topSpeedPaymentFlag.equals("1") && loginActivity.topSpeedModifyFlag.equals("1")) {
                            accountIntent.putExtra("topSpeedLayout", "yes");
                            accountIntent.setClass(loginActivity, TopSpeedPaymentActivity.class);
                        } else {
                            accountIntent.putExtra("topSpeedLayout", "yes");
                            accountIntent.setClass(loginActivity, TopSpeedAgreementActivity.class);
                        }
                        loginActivity.startActivity(accountIntent);
                        loginActivity.finish();
                    }
                } else if (intent.getStringExtra("topSpeedShortcutContract") != null) {
                    // Both flags must be "1", and the launching intent's topSpeedPaymentPhone must
                    // equal the typed phone number. Otherwise MainActivity opens without the
                    // topSpeedShortcutContract extra.
                    if (loginActivity.topSpeedPaymentFlag.equals("1") && loginActivity.topSpeedModifyFlag.equals("1")
                            && intent.getStringExtra("topSpeedPaymentPhone").equals(loginActivity.phoneInput.getText().toString())) {
                        accountIntent.putExtra("topSpeedShortcutContract", "yes");
                        // A trimmed contract flag of "N" opens the contract screen; any other
                        // value opens the payment management screen.
                        if (loginActivity.appConfig.getShortcutContractFlag().trim().equals("N")) {
                            accountIntent.setClass(loginActivity, ShortcutContractActivity.class);
                        } else {
                            accountIntent.setClass(loginActivity, ShortcutPaymentManageActivity.class);
                        }
                    } else {
                        accountIntent.setClass(loginActivity, MainActivity.class);
                    }
                    loginActivity.startActivity(accountIntent);
                    loginActivity.finish();
                }
                // This runs after every branch, including the dialog and elec paths. It also runs
                // when no extra matched, in which case LoginActivity stays open.
                if (NoLoginActivity.instance != null) {
                    NoLoginActivity.instance.finish();
                }
            }
        }
    }
}
