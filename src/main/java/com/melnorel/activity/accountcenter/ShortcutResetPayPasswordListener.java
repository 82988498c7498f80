/*
 * On tap, starts the pay-password reset check for the logged-in account by passing the activity,
 * its login account, true and null.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

final class ShortcutResetPayPasswordListener implements View.OnClickListener {
    final ShortcutAddBankConfirmActivity activity;

    ShortcutResetPayPasswordListener(ShortcutAddBankConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.checkResetPayPsw(activity, activity.appConfig.getLoginAccount(), true, null);
    }
}
