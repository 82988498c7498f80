/*
 * Asks the activity to re-evaluate its submit state on each text change of the watched field.
 * Unlike ShortcutChannelAmountWatcher, it reads no text and leaves cancelReason untouched.
 */
package com.melnorel.activity.accountcenter;

import android.text.Editable;
import android.text.TextWatcher;

final class ShortcutChannelTextWatcher implements TextWatcher {
    final ShortcutChannleAndCancellingActivity activity;

    ShortcutChannelTextWatcher(ShortcutChannleAndCancellingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.updateSubmitState();
    }
}
