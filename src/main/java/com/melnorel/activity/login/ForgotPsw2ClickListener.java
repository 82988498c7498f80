/*
 * Keeps a reference to the ForgotLoginPsw2Activity it was created for. Its onClick performs no
 * action.
 */
package com.melnorel.activity.login;

import android.view.View;

final class ForgotPsw2ClickListener implements View.OnClickListener {
    final ForgotLoginPsw2Activity activity;

    ForgotPsw2ClickListener(ForgotLoginPsw2Activity forgotLoginPsw2Activity) {
        this.activity = forgotLoginPsw2Activity;
    }

    @Override
    public final void onClick(View view) {
    }
}
