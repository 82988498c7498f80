/*
 * Opens ResetPayPswNoLoginActivity to reset the payment password without logging in. It sends only
 * the "nologin_reset_pay_psw" = "yes" extra, not the login activity's extras.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.accountcenter.ResetPayPswNoLoginActivity;

final class ResetPayPswClickListener implements View.OnClickListener {
    final IposCashierDeskLoginActivity activity;

    ResetPayPswClickListener(IposCashierDeskLoginActivity ac) {
        this.activity = ac;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("nologin_reset_pay_psw", "yes");
        intent.setClass(this.activity.self, ResetPayPswNoLoginActivity.class);
        this.activity.startActivity(intent);
    }
}
