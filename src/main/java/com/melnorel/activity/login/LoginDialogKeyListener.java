package com.melnorel.activity.login;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class LoginDialogKeyListener implements DialogInterface.OnKeyListener {
    final LoginActivity activity;

    LoginDialogKeyListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    // Consumes the search and back keys so the dialog stays open.
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return 84 == i || 4 == i;
    }
}
