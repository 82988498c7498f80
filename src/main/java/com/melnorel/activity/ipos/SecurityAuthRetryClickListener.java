/*
 * Runs verifyPayPassword when no request is pending. The config's auto-login flag is the busy
 * marker, set before the call and cleared by SecurityAuthResponseHandler on each message it
 * handles.
 */
package com.melnorel.activity.ipos;

import android.view.View;

final class SecurityAuthRetryClickListener implements View.OnClickListener {

    final SecurityAuthenticationActivity activity;
    String cachedValue;

    SecurityAuthRetryClickListener(SecurityAuthenticationActivity securityAuthenticationActivity) {
        this.activity = securityAuthenticationActivity;
        cachedValue = activity.config.getMobileNo();
    }

    public void onClick(View v) {
        if (!activity.config.isAutoLogin()) {
            activity.config.setAutoLogin(true);
            activity.verifyPayPassword();
        }
    }
}
