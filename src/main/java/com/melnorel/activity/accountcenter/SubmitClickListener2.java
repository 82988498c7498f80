/*
 * Validates the submit form before requesting an SMS code. Users whose real-name flag is not 01
 * and who have no shortcut contract must fill in a name, an ID of at least 18 characters and a
 * bank card. All other users need only the bank card.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;
import android.widget.Toast;

import com.talrolor.pay.util.UiHelper;

final class SubmitClickListener2 implements View.OnClickListener {
    final ShortcutContractSubmitActivity activity;

    SubmitClickListener2(ShortcutContractSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        if (!activity.appConfig.getRealNameFlag().equals("01") && !activity.appConfig.getShortcutContractFlag().equals("Y")) {
            if (activity.realNameEdit.getText().toString().length() == 0) {
                Toast.makeText(activity, "用户信息不全，请补全姓名。", Toast.LENGTH_SHORT).show();
                return;
            }
            // Fewer than 18 characters fails, so a 15-digit ID is rejected here, while longer
            // input passes.
            if (activity.idCardEdit.getText().toString().length() < 18) {
                Toast.makeText(activity, "用户信息不全，请补全18位身份证号。", Toast.LENGTH_SHORT).show();
                return;
            }
            if (activity.bankCardEdit.getText().toString().length() == 0) {
                Toast.makeText(activity, "用户信息不全，请补全银行卡号。", Toast.LENGTH_SHORT).show();
                return;
            }

            // The typed values replace idNumber and userName only on this path.
            activity.idNumber = activity.idCardEdit.getText().toString();
            activity.userName = activity.realNameEdit.getText().toString();
        } else {
            if (activity.bankCardEdit.getText().toString().length() == 0) {
                UiHelper.showToast(activity, "请输入银行卡号码").show();
                return;
            }
        }
        // The requesting flag blocks a second request until SmsCodeCallback clears it.
        if (!activity.appConfig.isRequesting()) {
            activity.appConfig.setRequesting(true);
            activity.requestSmsCode();
        }
    }
}
