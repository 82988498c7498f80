/*
 * Moves from the first forgot-password screen to ForgotLoginPsw2Activity and copies the "psw_type"
 * extra over unchanged, so the next screen receives the same value.
 */
package com.melnorel.activity.login;

import android.content.Intent;
import android.view.View;

final class ForgotPswNextClickListener implements View.OnClickListener {
    final ForgotLoginPswActivity activity;

    ForgotPswNextClickListener(ForgotLoginPswActivity forgotLoginPswActivity) {
        this.activity = forgotLoginPswActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        // If the current intent has no "psw_type", getStringExtra returns null and null is
        // forwarded as the extra.
        intent.putExtra("psw_type", this.activity.getIntent().getStringExtra("psw_type"));
        intent.setClass(this.activity, ForgotLoginPsw2Activity.class);
        this.activity.startActivity(intent);
    }
}
