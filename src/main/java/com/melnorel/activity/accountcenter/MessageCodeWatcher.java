/*
 * Text watcher that enables the confirm button on the SMS screen only while the code field holds
 * exactly 6 characters.
 */
package com.melnorel.activity.accountcenter;

import android.text.Editable;
import android.text.TextWatcher;

//验证码内容输入框监听器
final class MessageCodeWatcher implements TextWatcher
{
    final AvoidPasswordMessageActivity activity;

    MessageCodeWatcher(AvoidPasswordMessageActivity avoidpasswordmessageactivity)
    {
        activity = avoidpasswordmessageactivity;
    }

    public final void afterTextChanged(Editable editable)
    {
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        //验证码长度为6，确认按钮可点击
        if(charsequence.toString().length() == 6)
        {
            activity.confirmButton.setEnabled(true);
        } else
        {
            activity.confirmButton.setEnabled(false);
        }
    }
}
