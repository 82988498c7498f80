/*
 * Returns the tapped city to the caller. It puts the city name into the activity's extras under
 * "cityName", removes the floating positionText view when a window manager is set, and finishes
 * the screen. A result, code 7, is set only when businessName is "缴有线电视费"; for any other business
 * the screen closes without a result set here.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrolor.pay.util.CityEntry;

/**
 * Returns the chosen city to the calling screen.
 */
final class CityItemClickListener implements AdapterView.OnItemClickListener {

    final ChargeLifeCityListActivity activity;


    CityItemClickListener(ChargeLifeCityListActivity chargeLifeCityListActivity) {
        this.activity = chargeLifeCityListActivity;
    }

    /* (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public final void onItemClick(final AdapterView<?> tempView, final View view, final int position, final long id) {
        // Position 0 is ignored, and later rows map to cityItems one index lower, e.g. position 3
        // reads index 2.
        if (position < 1) {
            return;
        }
        final String buffer = ((CityEntry) activity.cityItems.get(position - 1)).getCityName();
        if (activity.windowManager != null) {
            // positionText is taken off the window before the screen finishes.
            activity.windowManager.removeView(activity.positionText);
        }
        final Intent intent = new Intent();
        activity.extras.putString("cityName", buffer);
        intent.putExtras(activity.extras);
        // Only this business name sets a result here.
        if (activity.businessName.equals("缴有线电视费")) {
            intent.setClass(activity, ChargeTelevisionActivity.class);
            activity.setResult(7, intent);
        }
        activity.finish();
    }
}
