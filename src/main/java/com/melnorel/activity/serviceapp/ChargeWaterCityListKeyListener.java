/*
 * Key listener for a dialog on the city list screen; only key codes 84 and 4 are reported as
 * handled, and every other key gets the dialog's default handling.
 */
package com.melnorel.activity.serviceapp;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ChargeWaterCityListKeyListener
    implements android.content.DialogInterface.OnKeyListener
{

    // swallows the search and back keys
    public final boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent)
    {
        return 84 == i || 4 == i;
    }

    final ChargeWaterCityListActivity activity;

    ChargeWaterCityListKeyListener(ChargeWaterCityListActivity chargewatercitylistactivity)
    {
        activity = chargewatercitylistactivity;
    }
}
