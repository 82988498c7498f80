/*
 * Enables ElectronicDetailAc's submit button only when the entered code fits controlrule: exactly
 * 4 characters for rule 1, exactly 6 for rule 2, and any length, including empty, for other
 * values.
 */
package com.melnorel.activity.serviceapp;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入长度检查器
 */
final class InputLengthWatcher implements TextWatcher {
    final ElectronicDetailAc activity;

    InputLengthWatcher(ElectronicDetailAc ac) {
        this.activity = ac;
    }

    /** 输入后事件 */
    @Override
    public final void afterTextChanged(Editable s) {
        // 检查输入长度是否符合要求
        if (this.activity.controlrule == 1) {
            // 模式1：需4位
            if (s.length() != 4) {
                this.activity.submitBtn.setEnabled(false);
                return;
            }
        } else if (this.activity.controlrule == 2) {
            // 模式2：需6位
            if (s.length() != 6) {
                // For example, under rule 2 the input "12345" disables the button and "123456"
                // enables it.
                this.activity.submitBtn.setEnabled(false);
                return;
            }
        }
        
        // 启用确认按钮
        this.activity.submitBtn.setEnabled(true);
    }

    /** 输入前事件 */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /** 输入变化事件 */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
