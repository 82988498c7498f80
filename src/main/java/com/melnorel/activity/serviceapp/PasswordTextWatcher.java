/*
 * Enables the charge-item confirm button only while the password field holds non-blank text.
 */
package com.melnorel.activity.serviceapp;

import android.text.Editable;
import android.text.TextWatcher;

final class PasswordTextWatcher
    implements TextWatcher
{

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public final void afterTextChanged(Editable editable)
    {
        // The check reads the activity's password field rather than the editable passed in.
        // Whitespace-only text counts as empty and disables the button.
        String s = activity.passwordInput.getText().toString().trim();
        if(s.equals(""))
        {
            activity.confirmButton.setEnabled(false);
            return;
        } else
        {
            activity.confirmButton.setEnabled(true);
            return;
        }
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    PasswordTextWatcher(ChargeItemInfoAc chargeiteminfoac)
    {
        activity = chargeiteminfoac;
    }

    final ChargeItemInfoAc activity;
}
