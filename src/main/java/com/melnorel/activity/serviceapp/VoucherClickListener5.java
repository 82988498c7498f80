/*
 * On click, starts MyVoucherActivity from ServiceappActivity with an explicit intent. No extras
 * are sent and no result is requested.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

/**
 * 代金券
 * 
 * @Title: VoucherClickListener5
 */

final class VoucherClickListener5 implements View.OnClickListener
{
    /**
     * Constructor
     * 
     * @param activity
     *            Activity
     */
    VoucherClickListener5(ServiceappActivity activity)
    {
        this.activity = activity;
    }

    final ServiceappActivity activity;

    @Override
    public final void onClick(View v)
    {
        Intent intent = new Intent();
        intent.setClass(activity, MyVoucherActivity.class);
        activity.startActivity(intent);
    }
}
