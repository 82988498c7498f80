/*
 * Click listener that opens the other-payment dialog by calling showOtherPaymentDialog on the
 * login activity.
 */
package com.melnorel.activity.ipos;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {
    final IposCashierDeskLoginActivity activity;

    LoginClickListener(IposCashierDeskLoginActivity ac) {
        this.activity = ac;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showOtherPaymentDialog();
    }
}
