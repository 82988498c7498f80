/*
 * Handles a tap in the ChargeWaterCityListActivity list. It stores the chosen city name in the
 * activity's extras and opens the water or the electricity charge screen, depending on
 * businessName. The list screen then closes.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrolor.pay.util.CityEntry;

final class ChargeWaterCityItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Position 0 is ignored, and row i maps to cities index i-1; tapping position 3 selects
        // cities.get(2).
        if(i < 1)
            return;
        String s = ((CityEntry)activity.cities.get(i - 1)).getCityName();
        // The positionText overlay is removed from the window manager before leaving, when a
        // window manager is set.
        if(activity.windowManager != null)
            activity.windowManager.removeView(activity.positionText);
        Intent intent = new Intent();
        activity.extras.putString("waterCityName", s);
        // This puts the account back under its own key, so its value is unchanged.
        activity.extras.putString("chargeWaterAccount", activity.extras.getString("chargeWaterAccount"));
        intent.putExtras(activity.extras);
        // If businessName matches neither string, no target class is set before startActivity.
        if(activity.businessName.equals("\u7F34\u6C34\u8D39"))
            intent.setClass(activity, ChargeWaterActivity.class);
        else
        if(activity.businessName.equals("\u7F34\u7535\u8D39"))
            intent.setClass(activity, ChargeElectricityActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    final ChargeWaterCityListActivity activity;

    ChargeWaterCityItemClickListener(ChargeWaterCityListActivity chargewatercitylistactivity)
    {
        activity = chargewatercitylistactivity;
    }
}
