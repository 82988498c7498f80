/*
 * Requests a new authentication code unless a request is pending. The config's auto-login flag is
 * the busy marker, and it is set before requestAuthCode is called.
 */
package com.melnorel.activity.ipos;

import android.view.View;

final class SecurityAuthMessageRetryClickListener implements View.OnClickListener {

    final SecurityAuthenticationMessageActivity activity;

    SecurityAuthMessageRetryClickListener(SecurityAuthenticationMessageActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (!activity.config.isAutoLogin()) {
            activity.config.setAutoLogin(true);
            activity.requestAuthCode();
        }
    }
}
