package com.melnorel.activity.accountcenter;

import android.view.View;

final class ResetPayPswSubmitClickListener implements View.OnClickListener {

    final ResetPayPswDirectActivity activity;
    ResetPayPswSubmitClickListener(ResetPayPswDirectActivity value) {
        super();
        this.activity = value;
    }

    public final void onClick(View view) {
        if(!this.activity.appConfig.isProcessing()) {
            // The flag drops repeat taps until the code's reply handler clears it. validated is set
            // true before updateConfirmButton and sendPayPswResetCode run.
            this.activity.appConfig.setProcessing(true);
            this.activity.validated = true;
            ResetPayPswDirectActivity.updateConfirmButton(this.activity);
            this.activity.sendPayPswResetCode();
        }
    }
}
