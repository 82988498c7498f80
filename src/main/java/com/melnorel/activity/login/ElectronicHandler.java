/*
 * Handles the reply to a merchant-record request and, when it carries no error, opens ElectronicAc
 * with the returned merchant names and ids. The reply arrives as a Hashtable in message.obj, keyed
 * by paths such as BODY/REC/MERCID. Error text that contains "重新登录" sends the activity to
 * doSessionOutTime. Any other error text is shown in an alert. Message code 4 shows a network-busy
 * alert, and code 10 calls setNetWork with false.
 */
package com.melnorel.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.melnorel.activity.serviceapp.ElectronicAc;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayUtil;

import java.util.Hashtable;

final class ElectronicHandler extends PayMessageHandler {
    final LoginActivity loginActivity;

    private ElectronicHandler(LoginActivity loginactivity) {
        super();
        loginActivity = loginactivity;
    }

    ElectronicHandler(LoginActivity loginactivity, byte byte0) {
        this(loginactivity);
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // message.obj is cast before the code is checked, but the table is only read in the code 0
        // branch.
        Hashtable hashtable = (Hashtable) message.obj;
        if (message.what == 0) {
            // The response code CLI99990 is tested before any error text, so the verification
            // dialog takes priority over a reported error.
            if ("CLI99990".equals((String) hashtable.get("HEAD/RSPCD"))) {
                loginActivity.showDialogVerification(loginActivity);
            } else {
                String webLoginErrorInfo = (String) hashtable.get("BODY/ERRORINFO");
                // An empty error string counts as no error and falls through to the success path.
                if (webLoginErrorInfo != null && !"".equals(webLoginErrorInfo)) {
                    if (webLoginErrorInfo.indexOf("重新登录") >= 0) {
                        loginActivity.doSessionOutTime(loginActivity);
                    } else {
                        DialogUtil.showAlert(loginActivity, "温馨提示", webLoginErrorInfo);
                    }
                } else {
                    // The table returned by ensureStringArrays replaces the original before the
                    // two record keys are cast to String[].
                    hashtable = PayUtil.ensureStringArrays(hashtable, new String[]{
                            "BODY/REC/MERCCNM", "BODY/REC/MERCID"
                    });
                    String merchantName[] = (String[]) hashtable.get("BODY/REC/MERCCNM");
                    String merchantId[] = (String[]) hashtable.get("BODY/REC/MERCID");
                    Intent electronicIntent = new Intent();
                    Bundle electronicBundle = new Bundle();
                    // Both arrays go through prependItem. The names get a default merchant label
                    // and the ids get an empty string, so position i in one array still pairs with
                    // position i in the other.
                    merchantName = LoginActivity.prependItem(merchantName, "默认商家");
                    merchantId = LoginActivity.prependItem(merchantId, "");
                    electronicIntent.setClass(loginActivity, ElectronicAc.class);
                    electronicIntent.putExtra("spi_value", " | ");
                    electronicIntent.putExtra("spi_useful_date", "");
                    electronicIntent.putExtra("spi_discount", "");
                    electronicBundle.putStringArray("busyhome", merchantName);
                    electronicBundle.putStringArray("busyordno", merchantId);
                    electronicIntent.putExtras(electronicBundle);
                    electronicIntent.putExtra("elec", "yes");
                    electronicIntent.setClass(loginActivity, ElectronicAc.class);
                    // The login activity is finished after the start so that it is not left in the
                    // back stack.
                    loginActivity.startActivity(electronicIntent);
                    loginActivity.finish();
                }
            }
        } else if (message.what == 4) {
            DialogUtil.showAlert(loginActivity, "温馨提示", "网络忙，请稍后再试...");
        } else if (message.what == 10) {
            loginActivity.setNetWork(loginActivity, false);
        }
    }
}
