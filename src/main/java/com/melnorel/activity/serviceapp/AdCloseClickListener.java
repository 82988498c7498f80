/*
 * Closes the AdAc screen by finishing it when the attached view is clicked.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

final class AdCloseClickListener implements View.OnClickListener {
    final AdAc adActivity;
  
    AdCloseClickListener(AdAc activity) {
      	adActivity = activity;
    }
  
    @Override
    public final void onClick(View view) {
    	adActivity.finish();
    }
}
