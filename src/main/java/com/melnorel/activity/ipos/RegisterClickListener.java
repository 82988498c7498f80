/*
 * Opens RegisterActivity with no extras. Unlike most listeners here, it uses the activity itself
 * rather than its self field as the launch context.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.login.RegisterActivity;

final class RegisterClickListener implements View.OnClickListener {
    final IposCashierDeskLoginActivity activity;

    RegisterClickListener(IposCashierDeskLoginActivity ac) {
        this.activity = ac;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity, RegisterActivity.class);
        this.activity.startActivity(intent);
    }
}
