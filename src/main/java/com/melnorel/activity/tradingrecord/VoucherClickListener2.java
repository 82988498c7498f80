/*
 * Opens MyVoucherActivity from the search-result screen on click, using an explicit intent with no
 * extras.
 */
package com.melnorel.activity.tradingrecord;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.serviceapp.MyVoucherActivity;

/**
 * 充值抵用券.onClick()
 */
final class VoucherClickListener2 implements View.OnClickListener {
    final AdvanedSearchRetActivity activity;

    /**
     * 充值抵用券.onClick()
     */
    VoucherClickListener2(AdvanedSearchRetActivity paramAdvanedSearchRetActivity) {
        activity = paramAdvanedSearchRetActivity;
    }

    public final void onClick(View paramView) {
    	Intent localIntent = new Intent();
        // The target is named by class, so it must be declared in the app manifest.
        localIntent.setClass(activity, MyVoucherActivity.class);
        activity.startActivity(localIntent);
    }
}
