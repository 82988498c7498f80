/*
 * Calls LoginActivity.limitPhoneLength each time the view gains focus; losing focus does nothing.
 */
package com.melnorel.activity.login;

import android.view.View;

final class FocusGainListener implements View.OnFocusChangeListener
{
    final LoginActivity activity;

    FocusGainListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    public final void onFocusChange(View v, boolean hasFocus)
    {
        if (hasFocus)
        {
            LoginActivity.limitPhoneLength(activity);
        }
    }
}
