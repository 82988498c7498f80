/*
 * Text watcher for TopSpeedPasswordActivity's password field. It enables the button only while the
 * field holds exactly six characters.
 */
package com.melnorel.activity.serviceapp;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入框内容改变时响应的事件。
 * 当密码位数达到6位时，Button变为可用状态，否则为不可用状态。
 */
final class PasswordTextWatcher3 implements TextWatcher {

    /**
     * 引用自TopSpeedPasswordActivity。
     */
    final TopSpeedPasswordActivity activity;

    /**
     * 构造此类的实例。
     *
     * @param a 引用自TopSpeedPasswordActivity。
     */
    PasswordTextWatcher3(TopSpeedPasswordActivity a) {
        activity = a;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check runs on every change, so a seventh character, or deleting one from six,
        // disables the button again. The length counts any characters, not only digits.
        if (s.length() == 6) {
            activity.button.setEnabled(true);
        } else {
            activity.button.setEnabled(false);
        }
    }

}
