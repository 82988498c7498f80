package com.melnorel.activity.login;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BlockKeyDialogListener implements DialogInterface.OnKeyListener {
    final LoginBalanceHandler owner;

    BlockKeyDialogListener(LoginBalanceHandler loginbalancehandler) {
        owner = loginbalancehandler;
    }

    // Consumes the search and back keys so the dialog cannot be dismissed with them.
    @Override
    public final boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent) {
        return KeyEvent.KEYCODE_SEARCH == i || KeyEvent.KEYCODE_BACK == i;
    }
}
