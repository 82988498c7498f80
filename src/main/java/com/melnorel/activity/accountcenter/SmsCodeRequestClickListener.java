/*
 * Requests an SMS code for the linking screen, allowing only one request until the reply arrives.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

final class SmsCodeRequestClickListener implements View.OnClickListener {

    final RelevanceRealNameActivity activity;
    SmsCodeRequestClickListener(RelevanceRealNameActivity value) {
        super();
        this.activity = value;
    }

    public final void onClick(View view) {
        // SmsSendResponseHandler clears the busy flag when the reply comes.
        if(!activity.appConfig.isBusy()) {
            activity.appConfig.setBusy(true);
            // phoneValid is set before updateSubmitButton runs so the refresh sees the new state.
            this.activity.phoneValid = true;
            RelevanceRealNameActivity.updateSubmitButton(this.activity);
            this.activity.sendValidationCode();
        }
    }
}
