package com.melnorel.activity.ipos;

import android.view.View;

final class ChangeVoucherClickListener
    implements android.view.View.OnClickListener
{
 ChangeVoucherActivity activity;
    ChangeVoucherClickListener(ChangeVoucherActivity changevoucheractivity)
    {
       activity =changevoucheractivity;
    }

    @Override
    public final void onClick(View view)
    {
    	// Every tap runs submitVoucher again, with no check for a request already running.
    	ChangeVoucherActivity.submitVoucher(activity);
    }
}
