/*
 * Calls refreshSubmitState on the modify screen on every text change, so the screen's submit state
 * is recomputed as the field is typed; the other two callbacks are empty.
 */
package com.melnorel.activity.accountcenter;

import android.text.Editable;
import android.text.TextWatcher;

//修改金额输入框内容刷新监听器
final class ModifyMoneyRefreshWatcher implements TextWatcher
{
    final AvoidPasswordModifyMoneyActivity activity;

    ModifyMoneyRefreshWatcher(AvoidPasswordModifyMoneyActivity avoidpasswordmodifymoneyactivity)
    {
        activity = avoidpasswordmodifymoneyactivity;
    }

    public final void afterTextChanged(Editable editable)
    {
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        AvoidPasswordModifyMoneyActivity.refreshSubmitState(activity);
    }
}
