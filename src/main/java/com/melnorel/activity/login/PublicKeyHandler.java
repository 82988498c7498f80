/*
 * Handles the reply to a public-key request for ValidationRegistAc. A reply with no error text
 * stores BODY/PKVALUE in the activity's config. Response code CLI99990 opens the verification
 * dialog, and error text is shown in an alert. Message type 4 shows a failure dialog.
 */
package com.melnorel.activity.login;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class PublicKeyHandler extends PayMessageHandler {
    final ValidationRegistAc activity;

    private PublicKeyHandler(ValidationRegistAc validationRegistAc) {
        this.activity = validationRegistAc;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        Hashtable hashtable = (Hashtable) message.obj;
        // Only what values 0 and 4 are handled; any other value gets nothing beyond the superclass
        // handling.
        if (message.what == 0) {
            if ("CLI99990".equals((String) hashtable.get("HEAD/RSPCD"))) {
                this.activity.showDialogVerification(this.activity);
                return;
            }
            String str = (String) hashtable.get("BODY/ERRORINFO");
            // A null or empty BODY/ERRORINFO counts as success; any non-empty text is shown to the
            // user as is.
            if (str == null || "".equals(str)) {
                this.activity.config.setPublicKey((String) hashtable.get("BODY/PKVALUE"));
                return;
            } else {
                DialogUtil.showAlert(this.activity, "温馨提示", str);
                return;
            }
        } else if (message.what == 4) {
            this.activity.showErroDialog(this.activity, "温馨提示", "获取公密钥失败，请稍后再试...");
        }
    }

    /**
     * The byte parameter is not used; this constructor only forwards to the private one.
     */
    PublicKeyHandler(ValidationRegistAc validationRegistAc, byte b) {
        this(validationRegistAc);
    }
}
