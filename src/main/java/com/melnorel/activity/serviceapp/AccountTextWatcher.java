/*
 * After each edit of the account field, shows the clear icon when the trimmed text is non-empty
 * and asks the activity to recompute the submit button state.
 */
package com.melnorel.activity.serviceapp;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class AccountTextWatcher
  implements TextWatcher
{

    ChargeElectricityActivity activity;

    AccountTextWatcher(ChargeElectricityActivity activity)
    {
        this.activity = activity;
    }

    public final void afterTextChanged(Editable edittext)
    {
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // Reads the field itself rather than the callback arguments, so the check always sees the
        // full current text.
        if(activity.accountEdit.getText().toString().trim().length() > 0)
            activity.deleteImage.setVisibility(View.VISIBLE);
        else
            activity.deleteImage.setVisibility(View.GONE);
        // Called on every change, including when the field is cleared, so the submit state never
        // lags the text.
        activity.updateSubmitState();
    }
}
