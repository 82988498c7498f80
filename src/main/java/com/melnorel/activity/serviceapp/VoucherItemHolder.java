/*
 * View holder for one voucher row: VoucherListAdapter fills its two TextViews once per inflated
 * row and reuses them through the view tag.
 */
package com.melnorel.activity.serviceapp;

import android.widget.TextView;

public final class VoucherItemHolder
{
    TextView chargeText;
    TextView dateText;
    final MyVoucherActivity activity;

    public VoucherItemHolder(MyVoucherActivity paramMyVoucherActivity)
    {
        this.activity = paramMyVoucherActivity;
    }
}
