/*
 * Submits the entered message code through verifyMessageCode. It is guarded by the same auto-login
 * flag as the retry button, so a click while either request is pending is ignored.
 */
package com.melnorel.activity.ipos;

import android.view.View;

final class SecurityAuthMessageSubmitClickListener implements View.OnClickListener {

    final SecurityAuthenticationMessageActivity activity;

    SecurityAuthMessageSubmitClickListener(SecurityAuthenticationMessageActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (!activity.config.isAutoLogin()) {
            activity.config.setAutoLogin(true);
            activity.verifyMessageCode();
        }
    }
}
