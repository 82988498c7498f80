package com.melnorel.activity.ipos;

import android.view.View;

final class LoginSubmitClickListener implements View.OnClickListener {
    final IposCashierDeskLoginActivity activity;

    LoginSubmitClickListener(IposCashierDeskLoginActivity ac) {
        this.activity = ac;
    }

    @Override
    public final void onClick(View view) {
        // Values are copied into the activity before verifyAccount. LoginResponseHandler later
        // checks exactly these mblNo and payPassword values.
        this.activity.mblNo = this.activity.accountEdit.getText().toString();
        this.activity.payPassword = this.activity.payPwdEdit.getText().toString();
        this.activity.verifyAccount();
    }
}
