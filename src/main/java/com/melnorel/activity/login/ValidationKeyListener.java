package com.melnorel.activity.login;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ValidationKeyListener implements DialogInterface.OnKeyListener {
    final ValidationRegistAc activity;

    ValidationKeyListener(ValidationRegistAc validationRegistAc) {
        this.activity = validationRegistAc;
    }

    // Consumes the search and back keys so the dialog stays open.
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return 84 == i || 4 == i;
    }
}
