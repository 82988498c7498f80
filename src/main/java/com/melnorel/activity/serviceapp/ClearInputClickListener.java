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
		
		// Boxed index: on a List this selects remove(Object), matching by value rather than by
		// position.
		activity.activity.phoneNums.remove(Integer.valueOf(clearIndex));
		// 清空收款方Number
		activity.activity.titleList.clear();
		// 刷新ui
		for (int i = 0; i < activity.activity.payeeCount; i++) {
			activity.activity.titleList.add("收款方" + (i + 1));
		}

		activity.activity.payeeAdapter = new PayeeAdapter(activity.activity,
				activity.activity, activity.activity.titleList);
		activity.activity.payeeList.setAdapter(activity.activity.payeeAdapter);
		activity.activity.payeeAdapter.notifyDataSetChanged();
		// The clear button is hidden once the input is emptied.
		changeViewHolder.cancelButton.setVisibility(View.GONE);
	}
}
