/*
 * Click listener for the forgotten-password button of TopSpeedPaymentModifyMoneyActivity that
 * starts the activity's password reset check.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

/**
 * 此监听器用于忘记密码按钮。
 */
final class ResetPasswordClickListener2 implements View.OnClickListener {

    /**
     * 引用自TopSpeedPaymentModifyMoneyActivity。
     */
    final TopSpeedPaymentModifyMoneyActivity activity;

    /**
     * 构造此类的实例。
     *
     * @param a 引用自TopSpeedPaymentModifyMoneyActivity。
     */
    ResetPasswordClickListener2(TopSpeedPaymentModifyMoneyActivity a) {
        activity = a;
    }

    public void onClick(View v) {
        // The mobile number comes from appConfig, not from any field on this screen.
        activity.checkResetPayPsw(activity, activity.appConfig.getMobileNo(), true, null);
    }

}
