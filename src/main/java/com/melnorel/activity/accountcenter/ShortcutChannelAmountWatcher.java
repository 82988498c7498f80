/*
 * Keeps the activity's cancelReason in step with the feedback box. On every text change it copies
 * the box's whole text and asks the activity to refresh its submit state.
 */
package com.melnorel.activity.accountcenter;

import android.text.Editable;
import android.text.TextWatcher;

final class ShortcutChannelAmountWatcher implements TextWatcher {
    final ShortcutChannleAndCancellingActivity activity;

    ShortcutChannelAmountWatcher(ShortcutChannleAndCancellingActivity activity) {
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
        // Reads the field itself rather than s, so the value stored is the full current text.
        activity.cancelReason = activity.feedbackEdit.getText().toString();
        activity.updateSubmitState();
    }
}
