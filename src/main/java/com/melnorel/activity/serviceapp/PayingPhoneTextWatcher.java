/*
 * Enables the confirm button only while the phone field holds exactly 11 characters; any other
 * length, such as 10 or 12, disables it.
 */
package com.melnorel.activity.serviceapp;

import android.text.Editable;
import android.text.TextWatcher;

final class PayingPhoneTextWatcher
    implements TextWatcher
{

    PayingPhoneTextWatcher(PayingInfoActivity payinginfoactivity)
    {
        activity = payinginfoactivity;
    }

    public final void afterTextChanged(Editable editable)
    {
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // Reads the field itself rather than the callback arguments, so the check uses the whole
        // current text.
        if(activity.phoneInput.getText().length() != 11)
        {
            activity.confirmButton.setEnabled(false);
            return;
        } else
        {
            activity.confirmButton.setEnabled(true);
            return;
        }
    }

    final PayingInfoActivity activity;
}
