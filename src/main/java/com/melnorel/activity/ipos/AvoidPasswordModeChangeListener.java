package com.melnorel.activity.ipos;

import android.view.View;
import android.widget.RadioGroup;

final class AvoidPasswordModeChangeListener implements RadioGroup.OnCheckedChangeListener {

    final OpenAvoidPasswordBusinessActivity activity;

    AvoidPasswordModeChangeListener(OpenAvoidPasswordBusinessActivity activity) {
        this.activity = activity;
    }

    // 选择开通方式时触发该事件
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Open mode needs the agreement, so the layout is shown and the button follows the box.
        // Withhold mode hides it and always enables the button. bool records the mode for the
        // open click.
        if (checkedId == activity.openRadioButton.getId()) {
            activity.layout.setVisibility(View.VISIBLE);
            activity.bool = true;
            if (activity.looketOpenAvoidPasswordBusinessAgreement.isChecked()) {
                activity.button.setEnabled(true);
            } else {
                activity.button.setEnabled(false);
            }
        } else if (checkedId == activity.withholdOpenRadioButton.getId()) {
            activity.layout.setVisibility(View.GONE);
            activity.bool = false;
            activity.button.setEnabled(true);
        }
    }
}
