/*
 * On focus gain, calls the login activity's limitAccountLength. Losing focus does nothing.
 */
package com.melnorel.activity.ipos;

import android.view.View;

final class LoginFocusChangeListener implements View.OnFocusChangeListener {
    final IposCashierDeskLoginActivity activity;

    LoginFocusChangeListener(IposCashierDeskLoginActivity ac) {
        this.activity = ac;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Only gaining focus calls limitAccountLength; losing focus does nothing.
        if (hasFocus) {
            this.activity.limitAccountLength();
        }
    }
}
