/*
 * Fills the shortcut-contract submit screen from the server's reply to a card holder information
 * query. A successful reply stores the ID number and name on the activity and updates the shared
 * config's relation flag and account display name. It then either prompts to upgrade a 15-digit ID
 * or shows the ID masked. Failures go to verification, session timeout or doError through the
 * activity's helpers.
 */
package com.melnorel.activity.accountcenter;

import android.app.AlertDialog;
import android.os.Message;

import com.melnorel.R;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

final class CardInfoCallback extends PayMessageHandler {
    final ShortcutContractSubmitActivity activity;

    CardInfoCallback(ShortcutContractSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        Hashtable output = (Hashtable) msg.obj;
        if (msg.what == 0) {
            String rspCd = (String) output.get("HEAD/RSPCD");
            if ("CLI99990".equals(rspCd)) {
                activity.showDialogVerification(activity);
            } else {
                String errorInfo = (String) output.get("BODY/ERRORINFO");
                if (errorInfo != null && !"".equals(errorInfo)) {
                    if (errorInfo.indexOf("重新登录") >= 0)
                        activity.doSessionOutTimexl(activity, true);
                    else
                        activity.doError(activity, errorInfo, true);
                } else {
                    activity.idNumber = (String) output.get("BODY/IDNO");
                    activity.userName = (String) output.get("BODY/USRCNM");
                    activity.appConfig.setRelFlag((String) output.get("BODY/RELFLG"));
                    // The display name is the name in parentheses followed by the mobile number;
                    // name A and mobile M give (A)M.
                    activity.appConfig.setAccountDisplayName((new StringBuilder()).append("(").append(activity.userName).append(")").append(activity.appConfig.getMobileNo()).toString());
                    // A 15-digit ID opens a modal upgrade prompt whose OK button calls
                    // requestIdNumberUpgrade. Back, search and outside touches cannot close it, so
                    // the user must confirm.
                    if (activity.idNumber.length() == 15) {
                        AlertDialog infdialog = (new AlertDialog.Builder(activity.self)).create();
                        infdialog.setIcon(R.drawable.tooltip_error);
                        infdialog.setButton("确定", new UpgradeDialogOkListener(this, infdialog));
                        infdialog.setOnKeyListener(new UpgradeDialogKeyListener(this));
                        infdialog.setCanceledOnTouchOutside(false);
                        infdialog.setMessage("系统检测您的身份证号码为一代身份证，2013年1月1日已停止使用，需要升级至18位后才能继续操作。点击“确定”，系统将自动为您升级。");
                        infdialog.setTitle("温馨提示");
                        infdialog.show();
                    } else {
                        activity.idNumberView.setText(UiHelper.maskMiddle(activity.idNumber));
                        System.out.println((new StringBuilder()).append("getGlobal_realName=====").append(activity.appConfig.getRealNameFlag()).toString());
                        // Unless the real-name flag is 00, the editable ID field also gets the
                        // masked number.
                        if (!activity.appConfig.getRealNameFlag().equals("00"))
                            activity.idCardEdit.setText(UiHelper.maskMiddle(activity.idNumber));
                    }
                    // This check and the name views run for both ID lengths, so the name is filled
                    // even while the upgrade prompt is open.
                    if (!activity.appConfig.getRealNameFlag().equals("00"))
                        activity.realNameEdit.setText(activity.userName);
                    activity.realNameView.setText(activity.userName);
                    // Card type 1 goes on to the bank card query; any other type stops here.
                    if (activity.cardType.equals("1"))
                        activity.queryBankCard();
                }
            }
        } else if (msg.what == 4) {
            activity.doError(activity, "网络忙，请稍后再试...", true);
        } else if (msg.what == 10) {
            activity.setNetWork(activity, true);
        }
    }
}
