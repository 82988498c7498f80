/*
 * Adds one payee row per click, up to five rows. It regenerates every label from 1 to the new
 * count, sets a fresh adapter, updates the count text and resizes the list. At five rows it shows
 * an alert instead.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

import com.talrolor.pay.ui.DialogUtil;

final class AddPayeeListener implements View.OnClickListener {

	final ChargeMadefkAc activity;

	AddPayeeListener(ChargeMadefkAc baseActivity) {
		this.activity = baseActivity;
	}

	public final void onClick(View paramView) {
		// The count is read from the adapter, so it follows the rows on screen; e.g. 3 rows become
		// labels numbered 1 to 4.
		activity.payeeCount = activity.adapter.getCount();
		if (activity.payeeCount < 5) {
			activity.payeeCount += 1;
			activity.payeeNames.clear();
			for (int i = 0; i < activity.payeeCount; i++) {
				activity.payeeNames.add("收款方" + (i + 1));
			}
			activity.totalView.setText(activity.payeeCount + "/5");
			activity.adapter = new PayeeAdapter(activity, activity,
					activity.payeeNames);
			activity.listView.setAdapter(activity.adapter);
			activity.adapter.notifyDataSetChanged();
			activity.resizeListView(activity.listView);
		} else {
			DialogUtil.showErrorBeepAlert(activity, "温馨提示", "每次最多5人！");
		}
	}

}
