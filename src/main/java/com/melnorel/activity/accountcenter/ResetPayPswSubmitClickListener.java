package com.melnorel.activity.accountcenter;

import android.view.View;

final class ResetPayPswSubmitClickListener implements View.OnClickListener {

    final ResetPayPswDirectActivity activity;
    ResetPayPswSubmitClickListener(ResetPayPswDirectActivity value) {
        super();
        this.activity = value;
    }

    public final void onClick(View view) {
        if(!this.activity.appConfig.isBusy()) {
            // Busy flag drops repeat taps. validated is set true before updateConfirmButton and
            // sendPayPswResetCode run.
            this.activity.appConfig.setBusy(true);
            this.activity.validated = true;
            ResetPayPswDirectActivity.updateConfirmButton(this.activity);
            this.activity.sendPayPswResetCode();
        }
    }
}
