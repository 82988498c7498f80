/*
 * Handles clicks on the activation button of TopSpeedPasswordActivity and starts one of two
 * requests depending on the label the button currently shows.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

/**
 * "立即开通"按钮的监听器。
 */
final class ActivateClickListener implements View.OnClickListener {

    /**
     * 引用自TopSpeedPasswordActivity。
     */
    final TopSpeedPasswordActivity activity;

    /**
     * 构造此类的实例。
     *
     * @param a 引用自TopSpeedPasswordActivity。
     */
    ActivateClickListener(TopSpeedPasswordActivity a) {
        activity = a;
    }

    /**
     * <p>立即开通</p>
     * <p>
     * 先获取TopSpeedPasswordActivity自动登录的状态，
     * 发现为否，就将自动登录改为是。
     * 按钮文字是“立即开通”时就调用openServiceByPassword方法，
     * 不是就调用openService方法。
     * </p>
     */
    public void onClick(View v) {
        // The auto-login flag works as a gate. A click only does anything while the flag is false,
        // and it is set to true before the request starts. BankCardListHandler and
        // MessageResultHandler set it back to false whenever they handle a message.
        if (!activity.config.isAutoLogin()) {
            activity.config.setAutoLogin(true);
            // The comparison is exact, so any other label, including the same words with extra
            // spaces, takes the validity-code branch.
            if (activity.button.getText().toString().equals("立即开通")) {
                activity.openServiceByPassword();
            } else {
                activity.requestValidityCode();
            }
        }
    }
}
