/*
 * Text watcher that recomputes the enable screen's submit button through updateSubmitButton on
 * each text change; its before and after callbacks do nothing.
 */
package com.melnorel.activity.accountcenter;

import android.text.Editable;
import android.text.TextWatcher;

// 输入框内容变化时刷新页面状态
final class AvoidPasswordChangeWatcher implements TextWatcher
{
    final AvoidPasswordActivity activity;

    AvoidPasswordChangeWatcher(AvoidPasswordActivity avoidpasswordactivity)
    {
        activity = avoidpasswordactivity;
    }

    public final void afterTextChanged(Editable editable)
    {
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        AvoidPasswordActivity.updateSubmitButton(activity);
    }
}
