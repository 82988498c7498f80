/*
 * Handles the reply to the real-name information query. On success it fills the name, masked ID
 * number and authentication date. A verification code, error text, network-busy and no-network
 * messages are routed to dialogs or activity helpers.
 */
package com.melnorel.activity.accountcenter;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

final class RealNameInfoHandler extends PayMessageHandler {
    final RealNameAuthenticationInfoActivity activity;

    private RealNameInfoHandler(RealNameAuthenticationInfoActivity value) {
        super();
        this.activity = value;
    }

    /**
     * The marker byte is ignored; this constructor only forwards to the private one.
     */
    RealNameInfoHandler(RealNameAuthenticationInfoActivity value, byte marker) {
        this(value);
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // The cast runs for every message, so obj must be a Hashtable or null even for codes 4 and
        // 10.
        Hashtable result = (Hashtable)message.obj;
        if(message.what == 0) {
            String responseCode = (String)result.get("HEAD/RSPCD");
            // This response code asks for verification instead of showing data.
            if("CLI99990".equals(responseCode)) {
                this.activity.showDialogVerification(this.activity);
            }
            else {
                String errorInfo = (String)result.get("BODY/ERRORINFO");
                if(errorInfo != null && !"".equals(errorInfo)) {
                    // An error mentioning re-login starts the session-timeout handling and still
                    // shows the alert after it.
                    if(errorInfo.indexOf("重新登录") >= 0) {
                        this.activity.doSessionOutTime(this.activity);
                    }

                    DialogUtil.showAlert(this.activity, "温馨提示", errorInfo);
                }
                else {
                    this.activity.userNameText.setText(((String)result.get("BODY/USRCNM")));
                    // The ID number goes through maskMiddle before display, and the name and date
                    // are shown as received.
                    this.activity.credentialsNumberText.setText(UiHelper.maskMiddle((String)result.get("BODY/IDNO")));
                    this.activity.authenticationDateText.setText(((String)result.get("BODY/AUTHDT")));
                }
            }
        }
        else if(message.what == 4) {
            // Code 4 is reported as network busy, code 10 as no network, and any other code does
            // nothing.
            DialogUtil.showAlert(this.activity, "温馨提示", "网络忙，请稍后再试...");
        }
        else if(message.what == 10) {
            this.activity.setNetWork(this.activity, false);
        }

    }
}
