/*
 * Handles the reply to the validation request of ValidationRegistAc. It clears the loading flag,
 * then calls startInitTransaction to continue when the reply has no error text. CLI99990 opens the
 * verification dialog. Error text or message type 4 shows an alert.
 */
package com.melnorel.activity.login;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class ValidationRequestHandler extends PayMessageHandler {
    final ValidationRegistAc activity;

    private ValidationRequestHandler(ValidationRegistAc validationRegistAc) {
        this.activity = validationRegistAc;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // The flag is cleared before the message is examined, so every path below, including the
        // early return, leaves loading false.
        this.activity.config.setLoading(false);
        Hashtable hashtable = (Hashtable) message.obj;
        if (message.what == 0) {
            if ("CLI99990".equals((String) hashtable.get("HEAD/RSPCD"))) {
                this.activity.showDialogVerification(this.activity);
                return;
            }
            String str = (String) hashtable.get("BODY/ERRORINFO");
            if (str == null || "".equals(str)) {
                this.activity.startInitTransaction();
            } else {
                DialogUtil.showAlert(this.activity, "温馨提示", str);
            }
        } else if (message.what == 4) {
            DialogUtil.showAlert(this.activity, "温馨提示", "网络忙，请稍后再试...");
        }
    }

    /**
     * The byte parameter is not used; this constructor only forwards to the private one.
     */
    ValidationRequestHandler(ValidationRegistAc validationRegistAc, byte b) {
        this(validationRegistAc);
    }
}
