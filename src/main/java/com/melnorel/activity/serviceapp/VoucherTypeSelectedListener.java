/*
 * Reacts to the voucher-state spinner: it recolors the selected text and stores the position in
 * pageNumber. Unless loadingMore is set, it then resets the lists and queries page 1 for state
 * "U", "A" or "E".
 */
package com.melnorel.activity.serviceapp;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.melnorel.R;

final class VoucherTypeSelectedListener implements AdapterView.OnItemSelectedListener {
	private VoucherTypeSelectedListener(final MyVoucherActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is unused; it only delegates.
	 */
	VoucherTypeSelectedListener(final MyVoucherActivity activity, byte marker) {
		this(activity);
	}

	public final void onItemSelected(AdapterView adapterView, View view, int i,
			long l) {
		TextView textview = (TextView) view;
		if (textview != null)
			textview.setTextColor(activity.getResources().getColor(
					R.color.spinner_back));
		activity.pageNumber = i;

		// When loadingMore is true, the selection only calls clearLoadingMore and issues no new
		// query.
		if (activity.loadingMore) {
			MyVoucherActivity.clearLoadingMore(activity);
		} else if (i == 0) {
			// Positions 0, 1 and 2 map to "U", "A" and "E". Both lists and lastLoadedCount are
			// reset so the response is appended to empty lists, and positions above 2 only change
			// the color and pageNumber.
			activity.expiredVouchers.clear();
			activity.availableVouchers.clear();
			activity.stateCode = "U";
			activity.lastLoadedCount = 0;
			MyVoucherActivity.queryVouchers(activity, 1, "U", true);
		} else if (i == 1) {
			activity.expiredVouchers.clear();
			activity.availableVouchers.clear();
			activity.stateCode = "A";
			activity.lastLoadedCount = 0;
			MyVoucherActivity.queryVouchers(activity, 1, "A", true);
		} else if (i == 2) {
			activity.expiredVouchers.clear();
			activity.availableVouchers.clear();
			activity.stateCode = "E";
			activity.lastLoadedCount = 0;
			MyVoucherActivity.queryVouchers(activity, 1, "E", true);
		}
	}

	public final void onNothingSelected(AdapterView adapterview) {
	}

	final MyVoucherActivity activity;
}
