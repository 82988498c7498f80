/*
 * Shows the account field's clear icon while the field has focus and holds non-blank text, and
 * hides it as soon as focus leaves, so the icon only appears during editing.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

final class AccountFocusClearListener
  implements android.view.View.OnFocusChangeListener
{

    ChargeElectricityActivity activity;

    AccountFocusClearListener(ChargeElectricityActivity activity)
    {
        this.activity = activity;
    }

    public final void onFocusChange(View view, boolean flag)
    {
        if(flag)
        {
            // Text of only spaces counts as empty because it is trimmed, so the icon stays as it
            // was.
            if(activity.accountEdit.getText().toString().trim().length() > 0)
                activity.deleteImage.setVisibility(View.VISIBLE);
        } else
        {
            activity.deleteImage.setVisibility(View.GONE);
        }
    }
}
