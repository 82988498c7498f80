/*
 * For any message, unless the drawer is open, it either queries the next voucher batch or hides
 * the progress bar once lastLoadedCount equals loadedCount.
 */
package com.melnorel.activity.serviceapp;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class VoucherPagingHandler extends Handler {

    final MyVoucherActivity activity;

    VoucherPagingHandler(MyVoucherActivity myVoucherActivity) {
        activity = myVoucherActivity;
    }

    public final void handleMessage(Message message) {
        if (!activity.drawer.isOpened()) {
            // Example: lastLoadedCount 2 and loadedCount 3 lead to a query with 3 for the current
            // stateCode; loadedCount must not be null.
            if (activity.lastLoadedCount == activity.loadedCount.intValue()) {
                activity.progressBarLayout.setVisibility(View.GONE);
            } else {
                MyVoucherActivity.queryVouchers(activity,
                        activity.lastLoadedCount + 1, activity.stateCode, false);
            }
        }
        super.handleMessage(message);
    }
}
