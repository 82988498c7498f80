/*
 * On any checked change of the attached compound button, in either direction, asks the activity to
 * recompute the submit state. The new checked value itself is not used.
 */
package com.melnorel.activity.serviceapp;

import android.widget.CompoundButton;

final class ChargeCheckedChangeListener 
  implements android.widget.CompoundButton.OnCheckedChangeListener
{

    ChargeElectricityActivity activity;
    
    ChargeCheckedChangeListener(ChargeElectricityActivity activity)
    {
        this.activity = activity;
    }
    
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        activity.updateSubmitState();
    }
}
