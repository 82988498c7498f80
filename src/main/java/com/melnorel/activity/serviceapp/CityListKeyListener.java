package com.melnorel.activity.serviceapp;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Consumes the search and back keys while the city list dialog is shown.
 */
final class CityListKeyListener implements DialogInterface.OnKeyListener {

    final ChargeLifeCityListActivity activity;


    /**
     * Instantiates a new city list key listener.
     *
     * @param activity2 the activity2
     */
    CityListKeyListener(ChargeLifeCityListActivity activity2) {
        this.activity = activity2;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnKeyListener#onKey(android.content.DialogInterface, int, android.view.KeyEvent)
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (84 == keyCode || KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        }
        return false;
    }


}
