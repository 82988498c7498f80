/*
 * Handles replies to the confirm screen's payment submission and acts only on a what-0 reply.
 * Response code CLI99990 opens the verification dialog. A non-empty ERRORINFO stops call-state
 * listening (flag 0), cancels the countdown timer, hides the progress dialog if it is showing and
 * shows the error. A reply with no error text leaves the listener and the timer running.
 */
package com.melnorel.activity.ipos;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class ConfirmQueryHandler extends PayMessageHandler {

    final IposPayYYwayConfirmActivity activity;

    private ConfirmQueryHandler(IposPayYYwayConfirmActivity ipospayyywayconfirmactivity) {
        activity = ipospayyywayconfirmactivity;
    }

    ConfirmQueryHandler(IposPayYYwayConfirmActivity ipospayyywayconfirmactivity,
                        byte paramByte) {
        this(ipospayyywayconfirmactivity);
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // Auto-login is cleared for every message, whatever its what value.
        activity.appConfig.setAutoLogin(false);
        Hashtable hashtable = (Hashtable) message.obj;

        if (message.what == 0) {
            if ("CLI99990".equals((String) hashtable.get("HEAD/RSPCD")))
                activity.showDialogVerification(activity);
            else {
                String s = (String) hashtable.get("BODY/ERRORINFO");
                if ((s != null) && (!"".equals(s))) {
                    activity.telephonyManager.listen(activity.phoneStateListener, 0);
                    activity.countdownTimer.cancel();
                    if (activity.progressDialog.isShowing())
                        activity.progressDialog.hide();
                    DialogUtil.showAlert(activity, "温馨提示", s);

                }
            }
        } else if (message.what == 4) {
        } else {
            int i = message.what;
        }
    }

}
