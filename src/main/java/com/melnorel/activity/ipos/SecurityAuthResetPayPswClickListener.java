/*
 * Starts the pay-password reset check for the stored mobile number, passing true and null as the
 * last two arguments. Unlike the retry button, this click has no busy guard.
 */
package com.melnorel.activity.ipos;

import android.view.View;

final class SecurityAuthResetPayPswClickListener implements View.OnClickListener {
    final SecurityAuthenticationActivity activity;

    SecurityAuthResetPayPswClickListener(SecurityAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkResetPayPsw(activity, activity.config.getMobileNo(), true, null);
    }
}
