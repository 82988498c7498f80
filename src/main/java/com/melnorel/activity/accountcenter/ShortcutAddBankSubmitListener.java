/*
 * Validates the whole add-bank form before confirming the recharge. It checks the name, ID and
 * card fields, then that a code was requested, that the SMS code is filled in and that the
 * agreement is accepted. The first failure shows a toast and stops; when everything passes it
 * calls confirmRecharge, once per request.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

import com.talrolor.pay.util.UiHelper;

final class ShortcutAddBankSubmitListener implements View.OnClickListener {
    final ShortcutAddBankConfirmActivity activity;

    ShortcutAddBankSubmitListener(ShortcutAddBankConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // dynSms is written to the activity before any check, so it is refreshed even when
        // validation fails.
        activity.dynSms = activity.validityEditText.getText().toString().trim();
        String bankCardNumber = activity.cardEditText.getText().toString().trim();
        // idCardNumber holds the real-name field's text, so this is the name check.
        String idCardNumber = activity.realNameEditText.getText().toString().trim();
        String idCardNo = activity.idCardEditText.getText().toString().trim();

        if (idCardNumber.length() <= 0) {
            UiHelper.showToast(activity, "请输入真实姓名").show();
            return;
        }
        if (idCardNo.length() <= 0) {
            UiHelper.showToast(activity, "请输入身份证号码").show();
            return;
        }
        if (idCardNo.length() != 18) {
            UiHelper.showToast(activity, "身份证号码必须为18位").show();
            return;
        }
        if (bankCardNumber.length() <= 0) {
            UiHelper.showToast(activity, "请输入银行卡号").show();
            return;
        }
        // confirmed gates submission until a code has been requested; ShortcutSmsCodeHandler calls
        // markConfirmed after a successful reply.
        if (!activity.confirmed) {
            UiHelper.showToast(activity, "请先获取验证码").show();
            return;
        }
        if (activity.dynSms.length() == 0) {
            UiHelper.showToast(activity, "验证码不能为空").show();
            return;
        }
        if (!activity.agreed) {
            UiHelper.showToast(activity, "请先同意快捷支付用户服务协议").show();
            return;
        }

        // ShortcutGeneralResultHandler clears this flag when the reply arrives, which reopens the
        // button.
        if (!activity.appConfig.isRequesting()) {
            activity.appConfig.setRequesting(true);
            activity.confirmRecharge();
        }
    }
}
