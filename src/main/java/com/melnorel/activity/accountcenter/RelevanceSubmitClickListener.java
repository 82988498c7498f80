/*
 * Sends the linking request with the trimmed phone number and payment password, one request at a
 * time.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

final class RelevanceSubmitClickListener implements View.OnClickListener {

    final RelevanceRealNameActivity activity;
    RelevanceSubmitClickListener(RelevanceRealNameActivity value) {
        super();
        this.activity = value;
    }

    public final void onClick(View view) {
        // The busy flag drops taps until RelevanceResponseHandler clears it on reply.
        if(!this.activity.appConfig.isBusy()) {
            this.activity.appConfig.setBusy(true);
            RelevanceRealNameActivity.submitRelevance(this.activity, this.activity.phoneInput.getText().toString().trim(), this.activity.passwordInput.getText().toString().trim());
        }
    }
}
