/*
 * Re-runs updateSubmitButton on the enable screen whenever the attached check box is toggled,
 * whatever its new checked state is.
 */
package com.melnorel.activity.accountcenter;

import android.widget.CompoundButton;

// 复选框状态变化时刷新页面状态
final class AvoidPasswordCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    final AvoidPasswordActivity activity;

    AvoidPasswordCheckedListener(AvoidPasswordActivity avoidpasswordactivity)
    {
        activity = avoidpasswordactivity;
    }

    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        AvoidPasswordActivity.updateSubmitButton(activity);
    }
}
