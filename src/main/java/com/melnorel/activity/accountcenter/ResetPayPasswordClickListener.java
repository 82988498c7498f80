/*
 * Click handler that calls the activity's checkResetPayPsw with the mobile number stored in
 * config, true, and null as the last argument.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

final class ResetPayPasswordClickListener implements View.OnClickListener {
    final ShortcutRechargeConfirmActivity activity;

    ResetPayPasswordClickListener(ShortcutRechargeConfirmActivity shortcutRechargeConfirmActivity) {
        this.activity = shortcutRechargeConfirmActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.checkResetPayPsw(this.activity, this.activity.config.getMobileNo(), true, null);
    }
}
