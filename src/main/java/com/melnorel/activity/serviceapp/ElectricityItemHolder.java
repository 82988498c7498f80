/*
 * Holds the title, info and charge-button views of one electricity account row so that a recycled
 * row can be rebound without looking its views up again.
 */
package com.melnorel.activity.serviceapp;

import android.widget.Button;
import android.widget.TextView;

public final class ElectricityItemHolder
{

    public ElectricityItemHolder(ChargeElectricityActivity chargeelectricityactivity)
    {
        activity = chargeelectricityactivity;
    }

    public TextView infoView;
    public Button chargeButton;
    public TextView titleView;
    final ChargeElectricityActivity activity;
}
