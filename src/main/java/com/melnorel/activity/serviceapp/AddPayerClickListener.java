package com.melnorel.activity.serviceapp;

import android.view.View;

import com.talrolor.pay.ui.DialogUtil;

/**
 * Adds one payer row, up to 5 in total.
 */
final class AddPayerClickListener implements View.OnClickListener {
	final ChargeMadeAc activity;
	AddPayerClickListener(ChargeMadeAc activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The count is re-read from the adapter first. Labels are then rebuilt as consecutive
		// numbers, e.g. 3 rows become 付款方1 to 付款方4.
		activity.payerCount = activity. adapter.getCount();
		
		if (activity. payerCount < 5) {
			activity. payerCount++;
			activity. payerNames.clear();
			for (int i = 0; i < activity.payerCount; i++) {
				activity. payerNames.add("付款方" + (i + 1));
			}
			activity. totalText.setText(activity.payerCount + "/" + "5");
			// A new adapter re-binds every row.
			activity.adapter = new PayerListAdapter(activity, activity,
					activity. payerNames);
			activity.listView.setAdapter(activity.adapter);
			activity.adapter.notifyDataSetChanged();
			// 设置选中的
			activity.listView.setSelection(activity.payerCount);
			activity.fitListHeight(activity.listView);
		} else {
			DialogUtil.showErrorBeepAlert(activity, "温馨提示", "每次最多5人！");
		}
	}
}
