/*
 * Enables orderSubmitButton only while chargeMoneyEdit holds text that is not one of a few zero or
 * incomplete forms.
 */
package com.melnorel.activity.serviceapp;

import android.text.Editable;
import android.text.TextWatcher;

final class ChargeWaterAmountWatcher implements TextWatcher {
    final ChargeWaterActivity activity;

    ChargeWaterAmountWatcher(ChargeWaterActivity chargewateractivity) {
        activity = chargewateractivity;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        String s = activity.chargeMoneyEdit.getText().toString().trim();
        // Only the exact texts 0, 0.0, 0.00 and 0., blank text, or text starting with a dot
        // disable the button; "00" or "0.000" still enable it, and ChargeWaterSubmitClickListener
        // checks the value fully.
        if(s.equals("0") || s.equals("0.0") || s.equals("0.00") || s.equals("0.") || s.equals("") || s.equals(null) || s.startsWith("."))
            activity.orderSubmitButton.setEnabled(false);
        else
            activity.orderSubmitButton.setEnabled(true);
    }
}
