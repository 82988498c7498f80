/*
 * Holds one account row's two text views and its charge button, so that ChargeWaterAccountAdapter
 * can reuse them through the view tag without looking them up again.
 */
package com.melnorel.activity.serviceapp;

import android.widget.Button;
import android.widget.TextView;

public final class ChargeWaterViewHolder
{

    public ChargeWaterViewHolder(ChargeWaterActivity chargewateractivity)
    {
        activity = chargewateractivity;
    }

    public TextView accountText;
    public Button chargeButton;
    public TextView companyText;
    final ChargeWaterActivity activity;
}
