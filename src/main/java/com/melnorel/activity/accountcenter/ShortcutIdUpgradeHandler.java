/*
 * Handles the reply to the ID upgrade, which ShortcutIdUpgradeDialogListener starts. It follows
 * the same order as ShortcutIdQueryHandler: the verification code first, then error text, then
 * success.
 */
package com.melnorel.activity.accountcenter;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

final class ShortcutIdUpgradeHandler extends PayMessageHandler {
    final ShortcutAddBankConfirmActivity activity;

    ShortcutIdUpgradeHandler(ShortcutAddBankConfirmActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        Hashtable<String, String> hash = (Hashtable<String, String>) msg.obj;

        if (msg.what == 0) {
            if ("CLI99990".equals(hash.get("HEAD/RSPCD"))){
                activity.showDialogVerification(activity);         
            }
            else {
                String errorInfo = hash.get("BODY/ERRORINFO");

                if (errorInfo != null && !"".equals(errorInfo)) {
                    if (errorInfo.indexOf("重新登录") >= 0) {
                        activity.doSessionOutTimexl(activity, true);
                    } else {
                        activity.doError(activity, errorInfo, true);
                    }
                } else {
                    // The new ID is stored raw and masked under the same IDNO and IDNO_show keys
                    // that ShortcutIdQueryHandler uses for 18-digit numbers. initViews is not
                    // called again here.
                    String newIdCard = hash.get("BODY/IDCARD");
                    System.out.println("新身份证为：" + UiHelper.maskMiddle(newIdCard));
                    String idNumberDisplay = UiHelper.maskMiddle(newIdCard);
                    activity.extras.putString("IDNO", newIdCard);
                    activity.extras.putString("IDNO_show", idNumberDisplay);
                    UiHelper.showToastWithDuration(activity, "身份证号码已升级为18位！", 2);
                }
            }
        } else if (msg.what == 4) {
            // Network busy (4) and network state (10) are handled as in the query handler; other
            // codes are ignored.
            activity.doError(activity, "网络忙，请稍后再试...", true);
        } else if (msg.what == 10) {
            activity.setNetWork(activity, true);
        }
    }
}
