/*
 * Empties the account field and hides its clear icon when the clear image is tapped.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

final class ClearAccountClickListener
  implements android.view.View.OnClickListener
{

    ChargeElectricityActivity activity;

    ClearAccountClickListener(ChargeElectricityActivity activity)
    {
        this.activity = activity;
    }
  
    public final void onClick(View view)
    {
        activity.accountEdit.setText("");
        // Hides the icon directly as well, so it is gone even if no text watcher reacts to the
        // emptied field.
        activity.deleteImage.setVisibility(View.GONE);
    }
}
