/*
 * Watches the limit field on the enable screen. While the text changes it strips leading zeros.
 * After each change it warns when the number exceeds sysLimit and refreshes the submit button.
 */
package com.melnorel.activity.accountcenter;

import android.text.Editable;
import android.text.TextWatcher;

import com.talrolor.pay.util.UiHelper;

// 免密支付开通的金额输入框的内容监听器
final class AvoidPasswordAmountWatcher implements TextWatcher
{
    final AvoidPasswordActivity activity;

    AvoidPasswordAmountWatcher(AvoidPasswordActivity avoidpasswordactivity)
    {
        activity = avoidpasswordactivity;
    }

    public final void afterTextChanged(Editable editable)
    {
        String temp = activity.payAmountEditText.getText().toString();
        // Both values are parsed as int. With sysLimit 1000, typing 1500 shows the toast, while an
        // empty field skips the check entirely.
        if(temp.length() > 0 && Integer.parseInt(temp) > Integer.parseInt(activity.sysLimit))
        {
            UiHelper.showToastWithDuration(activity, "\u8f93\u5165\u7684\u514d\u5bc6\u652f\u4ed8\u91d1\u989d\u4e0d\u80fd\u5927\u4e8e\u6700\u9ad8\u9650\u989d\uff1a" + activity.sysLimit + "\u5143", 2);
        }
        AvoidPasswordActivity.updateSubmitButton(activity);
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // 去掉开头的0
        String temp = activity.payAmountEditText.getText().toString();
        if(temp.length() > 0 && temp.charAt(0) == '0')
        {
            StringBuffer stringbuffer = new StringBuffer(temp);
            // setText fires this watcher again, so zeros go one per call: 007 becomes 07, then 7,
            // and a lone 0 becomes empty.
            activity.payAmountEditText.setText(stringbuffer.delete(0, 1).toString());
        }
    }
}
