/*
 * Validates the add-bank form before asking for an SMS code. The name, ID and card fields are
 * checked in that order, and a toast names the first problem. Only when all of them pass and no
 * request is in flight does it call sendBindSms.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

import com.talrolor.pay.util.UiHelper;

final class ShortcutAddBankCheckListener implements View.OnClickListener {
    final ShortcutAddBankConfirmActivity activity;

    ShortcutAddBankCheckListener(ShortcutAddBankConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String realname = activity.realNameEditText.getText().toString().trim();
        String userIDNo = activity.idCardEditText.getText().toString().trim();
        String card = activity.cardEditText.getText().toString().trim();

        if (realname.length() == 0) {
            UiHelper.showToast(activity, "请输入真实姓名").show();
        } else if (userIDNo.length() == 0) {
            UiHelper.showToast(activity, "请输入身份证号码").show();
        } else if (userIDNo.length() != 18) {
            UiHelper.showToast(activity, "身份证号码必须为18位").show();
        } else if (card.length() == 0) {
            UiHelper.showToast(activity, "请输入银行卡号").show();
        } else if (!activity.appConfig.isRequesting()) {
            activity.appConfig.setRequesting(true);
            activity.sendBindSms();
        }
    }
}
