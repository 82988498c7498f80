/*
 * Opens RegisterActivity from the handler's activity when the "register now" button of the
 * unregistered-number dialog is pressed. This listener does not dismiss the dialog itself.
 */
package com.melnorel.activity.login;

import android.content.DialogInterface;
import android.content.Intent;

final class GoRegisterClickListener implements DialogInterface.OnClickListener {
    final ValidationRegistHandler handler;

    GoRegisterClickListener(ValidationRegistHandler validationRegistHandler) {
        this.handler = validationRegistHandler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent();
        intent.setClass(this.handler.activity, RegisterActivity.class);
        this.handler.activity.startActivity(intent);
    }
}
