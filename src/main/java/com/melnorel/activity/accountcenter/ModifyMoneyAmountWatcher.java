/*
 * Watches the limit field on the modify screen. On each change it strips a leading zero. After the
 * change it refreshes the submit state and warns when the value exceeds sysLimit.
 */
package com.melnorel.activity.accountcenter;

import android.text.Editable;
import android.text.TextWatcher;

import com.talrolor.pay.util.UiHelper;

//修改金额输入框的内容监听器
final class ModifyMoneyAmountWatcher implements TextWatcher
{
    final AvoidPasswordModifyMoneyActivity activity;

    ModifyMoneyAmountWatcher(AvoidPasswordModifyMoneyActivity avoidpasswordmodifymoneyactivity)
    {
        activity = avoidpasswordmodifymoneyactivity;
    }

    public final void afterTextChanged(Editable editable)
    {
        AvoidPasswordModifyMoneyActivity.refreshSubmitState(activity);
        String s = activity.moneyEditText.getText().toString();
        // Parsed as int. With sysLimit 500, entering 800 shows the toast, while an empty field
        // skips the check and no warning appears.
        if(s.length() > 0 && Integer.parseInt(s) > Integer.parseInt(activity.sysLimit))
        {
            UiHelper.showToastWithDuration(activity, "\u8f93\u5165\u7684\u514d\u5bc6\u652f\u4ed8\u91d1\u989d\u4e0d\u80fd\u5927\u4e8e\u6700\u9ad8\u9650\u989d\uff1a" + activity.sysLimit + "\u5143", 2);
        }
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // 去掉开头的0
        String s = activity.moneyEditText.getText().toString();
        if(s.length() > 0 && s.charAt(0) == '0')
        {
            StringBuffer stringbuffer = new StringBuffer(s);
            // setText re-enters this method, so 0050 loses one zero per call until 50 remains.
            activity.moneyEditText.setText(stringbuffer.delete(0, 1).toString());
        }
    }
}
