/*
 * On a click, switches the electricity screen to tab 1 through switchTab;
 * ChargeModeTwoClickListener does the same for tab 2.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

final class ChargeModeOneClickListener 
  implements android.view.View.OnClickListener
{

    ChargeElectricityActivity activity;
    
	ChargeModeOneClickListener(ChargeElectricityActivity activity)
	{
		this.activity = activity;
	}
  
	public final void onClick(View view)
	{
		activity.switchTab(1);
	}
}
