/*
 * Keeps the card-list radio buttons mutually exclusive by hand, since each sits in its own row. On
 * a check, it unchecks the button whose id equals the previous selectedIndex, then stores the new
 * button's id, which the adapter set to its row position.
 */
package com.melnorel.activity.accountcenter;

import android.widget.CompoundButton;
import android.widget.RadioButton;

final class RadioCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final BankCardRadioAdapter adapter;

	RadioCheckedChangeListener(BankCardRadioAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked) {
			// 取消之前选中的按钮
			if(adapter.activity.selectedIndex  != -1) {
				// findViewById returns null when no current child of the list has that id, hence
				// the null check.
				RadioButton temp = (RadioButton)adapter.activity.bankListView.findViewById(adapter.activity.selectedIndex);
				if(temp != null) {
					temp.setChecked(false);
				}
			}
			
			// 选中当前控件
			adapter.activity.selectedIndex = buttonView.getId();
			RadioButton tempButton = (RadioButton)adapter.activity.bankListView.findViewById(adapter.activity.selectedIndex);
			// Normally this finds buttonView itself, already checked, so no further call is made.
			if(tempButton != null && !tempButton.isChecked()){
				tempButton.setChecked(true);
			}
		}
	}
}
