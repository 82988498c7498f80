/*
 * Clears one payee row: it empties the row's auto-complete input, removes that row's phone number,
 * rebuilds the payee labels and installs a new PayeeAdapter on the list before hiding the row's
 * cancel button.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

/**
 * 清除输入的点击事件实现
 */
final class ClearInputClickListener implements View.OnClickListener {
	private final int clearIndex;
	private final ChargeViewHolder changeViewHolder;
	final PayeeAdapter activity;

	ClearInputClickListener(PayeeAdapter activity,	ChargeViewHolder changeViewHolder,	int clearIndex) {
		this.activity = activity;
		this.changeViewHolder = changeViewHolder;
		this.clearIndex = clearIndex;
	}

	@Override
	public void onClick(View v) {
		changeViewHolder.cityInput.clearComposingText();
		changeViewHolder.cityInput.dismissDropDown();
		changeViewHolder.cityInput.setText(null);
		
		// Boxing the index passes it as an object, so the entry equal to clearIndex is removed.
		activity.activity.phoneNumbers.remove(Integer.valueOf(clearIndex));
		// 清空收款方Number
		activity.activity.payeeNames.clear();
		// 刷新ui
		for (int i = 0; i < activity.activity.payeeCount; i++) {
			// The labels are rebuilt from payeeCount; with a count of 3 they are "收款方1", "收款方2"
			// and "收款方3".
			activity.activity.payeeNames.add("收款方" + (i + 1));
		}

		activity.activity.adapter = new PayeeAdapter(activity.activity,
				activity.activity, activity.activity.payeeNames);
		activity.activity.listView.setAdapter(activity.activity.adapter);
		activity.activity.adapter.notifyDataSetChanged();
		changeViewHolder.cancelButton.setVisibility(View.GONE);
	}
}
