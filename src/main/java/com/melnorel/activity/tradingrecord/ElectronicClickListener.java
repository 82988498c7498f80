/*
 * Opens MyElectronicAc from the search-result screen on click, using an explicit intent with no
 * extras.
 */
package com.melnorel.activity.tradingrecord;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.serviceapp.MyElectronicAc;

final class ElectronicClickListener implements View.OnClickListener {
    final AdvanedSearchRetActivity activity;

    ElectronicClickListener(AdvanedSearchRetActivity paramAdvanedSearchRetActivity) {
        activity = paramAdvanedSearchRetActivity;
    }

    public final void onClick(View paramView) {
    	Intent localIntent = new Intent();
        // The target is named by class, so it must be declared in the app manifest to be started.
        localIntent.setClass(activity, MyElectronicAc.class);
        activity.startActivity(localIntent);
    }
}
