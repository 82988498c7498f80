/*
 * Keeps the delete icon and the submit state of ChargeWaterActivity in step with accountEdit while
 * its text changes.
 */
package com.melnorel.activity.serviceapp;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ChargeWaterAccountTextWatcher implements TextWatcher {
    final ChargeWaterActivity activity;

    ChargeWaterAccountTextWatcher(ChargeWaterActivity chargewateractivity) {
        activity = chargewateractivity;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // The check reads accountEdit itself rather than charsequence and trims it, so text of
        // only spaces hides the icon.
        if(activity.accountEdit.getText().toString().trim().length() > 0)
            activity.deleteIcon.setVisibility(View.VISIBLE);
        else
            activity.deleteIcon.setVisibility(View.GONE);
        // updateSubmitState runs on every change, after the icon visibility is set.
        activity.updateSubmitState();
    }
}
