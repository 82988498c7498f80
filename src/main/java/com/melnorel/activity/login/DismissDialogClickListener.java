/*
 * Closes the dialog stored in the handler's activity when a dialog button is pressed.
 * ValidationRegistHandler uses it as the "back" button of the unregistered-number prompt.
 */
package com.melnorel.activity.login;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final ValidationRegistHandler handler;

    DismissDialogClickListener(ValidationRegistHandler validationRegistHandler) {
        this.handler = validationRegistHandler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.handler.activity.dialog.dismiss();
    }
}
