/*
 * On click, starts MyElectronicAc from ServiceappActivity with an explicit intent. No extras are
 * sent and no result is requested.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

/**
 * 电子券
 * 
 * @Title: ElectronicAcClickListener
 */
final class ElectronicAcClickListener implements View.OnClickListener
{
    /**
     * Constructor
     * 
     * @param activity
     *            Activity
     */
    ElectronicAcClickListener(ServiceappActivity activity)
    {
        this.activity = activity;
    }

    final ServiceappActivity activity;

    @Override
    public final void onClick(View v)
    {
        Intent intent = new Intent();
        intent.setClass(activity, MyElectronicAc.class);
        activity.startActivity(intent);
    }
}
