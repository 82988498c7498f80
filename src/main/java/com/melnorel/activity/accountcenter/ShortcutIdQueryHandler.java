/*
 * Handles the reply to the user-ID query and fills the activity's extras before the screen is
 * built. A what of 0 carries a Hashtable reply, and in it the verification code CLI99990 is
 * checked before any error text. A 15-digit ID opens the upgrade dialog; any other ID is stored
 * raw and masked.
 */
package com.melnorel.activity.accountcenter;

import android.app.AlertDialog;
import android.os.Message;

import com.melnorel.R;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

final class ShortcutIdQueryHandler extends PayMessageHandler {
    final ShortcutAddBankConfirmActivity activity;

    ShortcutIdQueryHandler(ShortcutAddBankConfirmActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        Hashtable<String, String> hash = (Hashtable<String, String>) msg.obj;

        if (msg.what == 0) {
            String errorInfo = hash.get("BODY/ERRORINFO");

            // This response code is checked first, so a verification request wins even if error
            // text is also present.
            if ("CLI99990".equals(hash.get("HEAD/RSPCD"))){
                activity.showDialogVerification(activity);
            } else if (errorInfo != null && !"".equals(errorInfo)) {
                // Error text containing "重新登录" (log in again) is treated as an expired session,
                // not a plain error.
                if (errorInfo.indexOf("重新登录") >= 0) {
                    activity.doSessionOutTimexl(activity, true);
                } else {
                    activity.doError(activity, errorInfo, true);
                }
            } else {
                // BODY/IDNO must be present on success, or the length call throws.
                String idNumber = hash.get("BODY/IDNO");
                String realName = hash.get("BODY/USRCNM");
                System.out.println("位数 ：" + idNumber.length());

                // Check if it's a 15-digit ID number that should be upgraded
                if (idNumber.length() == 15) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    AlertDialog dialog = builder.create();
                    dialog.setIcon(R.drawable.tooltip_error);
                    dialog.setButton("确定", new ShortcutIdUpgradeDialogListener(this, dialog));
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setMessage("系统统检测您的身份证号码是15位，为一代身份证，2013年1月1日已停止使用，请升级至18位后继续操作。点击“确定”，系统将自动为您升级。");
                    dialog.setTitle("温馨提示");
                    dialog.show();
                } else {
                    String idNumberDisplay = UiHelper.maskMiddle(idNumber);
                    activity.extras.putString("IDNO", idNumber);
                    activity.extras.putString("IDNO_show", idNumberDisplay);
                }

                // Add real name to extras
                activity.extras.putString("user_real_name", realName);

                // Initialize the views
                activity.initViews();
            }
        } else if (msg.what == 4) {
            // what 4 means a busy network and what 10 hands off to setNetWork; any other code is
            // ignored.
            activity.doError(activity, "网络忙，请稍后再试...", true);
        } else if (msg.what == 10) {
            activity.setNetWork(activity, true);
        }
    }
}
