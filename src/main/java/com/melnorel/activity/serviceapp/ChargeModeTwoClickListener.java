/*
 * On a click, switches the electricity screen to tab 2 through switchTab, the counterpart of
 * ChargeModeOneClickListener for tab 1.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

final class ChargeModeTwoClickListener
  implements android.view.View.OnClickListener
{

    ChargeElectricityActivity activity;

    ChargeModeTwoClickListener(ChargeElectricityActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        activity.switchTab(2);
    }
}
