/*
 * Enables the order submit button only when the typed amount is not one of a few zero-like or
 * incomplete forms. Full validation is left to ChargeSubmitClickListener.
 */
package com.melnorel.activity.serviceapp;

import android.text.Editable;
import android.text.TextWatcher;

final class AmountTextWatcher
  implements TextWatcher
{

    ChargeElectricityActivity activity;

    AmountTextWatcher(ChargeElectricityActivity activity)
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
        String s = activity.moneyEdit.getText().toString().trim();
        // Disabled for "", "0", "0.", "0.0", "0.00" and anything starting with "."; for example
        // ".5" disables and "10" enables. Any other text, such as "00", enables the button.
        if(s.equals("0") || s.equals("0.0") || s.equals("0.00") || s.equals("0.") || s.equals("") || s.equals(null) || s.startsWith("."))
            activity.orderSubmitButton.setEnabled(false);
        else
            activity.orderSubmitButton.setEnabled(true);
    }
}
