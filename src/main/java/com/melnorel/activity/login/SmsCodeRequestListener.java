/*
 * Click handler that requests an SMS code unless the activity is already busy.
 */
package com.melnorel.activity.login;

import android.view.View;

final class SmsCodeRequestListener implements android.view.View.OnClickListener {

	SmsCodeRequestListener(ResetLoginAndPayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.config.isBusy())
            return;
        else {
        	// The busy and smsSending flags are set before the button state is refreshed, so the
        	// refresh already sees the sending state.
        	activity.config.setBusy(true);
        	activity.smsSending = true;
        	activity.updateButtonState();
        	ResetLoginAndPayPasswordActivity.requestSmsCode(activity);
        }
    }
    private final ResetLoginAndPayPasswordActivity activity;
}
