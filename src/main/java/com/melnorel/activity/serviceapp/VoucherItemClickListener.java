/*
 * Opens the detail screen for a tapped voucher, passing that voucher's HashMap as the
 * voucherDetail extra.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class VoucherItemClickListener implements AdapterView.OnItemClickListener {

    public final void onItemClick(AdapterView parent, View view, int position,
                                  long id) {
        // Taps on positions at or past the end of availableVouchers do nothing.
        if (position < activity.availableVouchers.size()) {
            HashMap localHashMap = (HashMap) activity.availableVouchers.get(position);
            Intent localIntent = new Intent();
            // HashMap is Serializable, so the whole map travels in the intent as a serializable
            // extra.
            localIntent.putExtra("voucherDetail", localHashMap);
            localIntent.setClass(activity, MyVoucherDetailActivity.class);
            activity.startActivity(localIntent);
        }
    }

    final MyVoucherActivity activity;

    VoucherItemClickListener(MyVoucherActivity paramMyVoucherActivity) {
        activity = paramMyVoucherActivity;
    }
}
