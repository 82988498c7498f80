/*
 * Key listener for the weak-password dialog. Back and search are consumed without dismissing, so
 * only the dialog's button can close it.
 */
package com.melnorel.activity.ipos;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class PayPswWeakDialogKeyListener implements DialogInterface.OnKeyListener {
    final LoginResponseHandler outer;

    PayPswWeakDialogKeyListener(LoginResponseHandler outer) {
        this.outer = outer;
    }

    @Override
    public final boolean onKey(android.content.DialogInterface dialoginterface, int i, KeyEvent keyevent) {
        // Swallow search (84) and back (4) so the dialog cannot be skipped
        return 84 == i || 4 == i;
    }
}
