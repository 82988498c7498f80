/*
 * Keeps the start screen's three spinners mutually exclusive. Mode 1 ties a listener to the value
 * spinner, mode 2 to the useful-date spinner, and mode 3 to the account spinner, whose choice goes
 * to selectedDiscount. Picking a non-zero position resets the other two spinners to 0 and zeroes
 * their statics, then the listener's own static takes the position. Each selected item's text is
 * recolored with spinner_back.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.melnorel.R;

final class ElectronicStartSpinnerListener implements
		AdapterView.OnItemSelectedListener {

	private boolean initialPass;

	private int mode;
	private final ElectronicStartActivity activity;

	/**
	 * 构造函数
	 */
	public ElectronicStartSpinnerListener(ElectronicStartActivity activity,
			int mode) {
		this.activity = activity;

		this.mode = mode;
		this.initialPass = true;
	}

	/**
	 * 选中一个下拉框时，将其余的下拉框复位
	 */
	@Override
	public final void onItemSelected(AdapterView parent, View view,
			int position, long id) {
		TextView tv = (TextView) view;
		// The selected view can be null, so the recolor is guarded.
		if (tv != null) {
			tv.setTextColor(this.activity.getResources().getColor(
					R.color.spinner_back));
		}

		if (this.mode == 1) {
			this.initialPass = false;
			if (position != 0) {
				this.activity.usefulDateSpinner.setSelection(0);
				this.activity.accountSpinner.setSelection(0);
				this.activity.valueSpinner.setSelection(position);
				ElectronicStartActivity.selectedUsefulDate = 0;
				ElectronicStartActivity.selectedDiscount = 0;
			}
			// The statics keep at most one non-zero choice. For example, value 2 gives 2, 0, 0.
			// The reset of another spinner to 0 only clears that spinner's own choice.
			ElectronicStartActivity.selectedValue = position;
		} else if (this.mode == 2) {
			// The useful-date spinner follows the same scheme. For example, picking date 3 resets
			// the value and account spinners and gives the statics 0, 3, 0.
			if (position != 0) {
				this.activity.valueSpinner.setSelection(0);
				this.activity.accountSpinner.setSelection(0);
				this.activity.usefulDateSpinner.setSelection(position);
				ElectronicStartActivity.selectedValue = 0;
				ElectronicStartActivity.selectedDiscount = 0;
			}
			ElectronicStartActivity.selectedUsefulDate = position;
		} else if (this.mode == 3) {
			// In the account spinner's turn, a non-zero pick clears value and useful date, and the
			// position is stored as the discount.
			if (position != 0) {
				this.activity.valueSpinner.setSelection(0);
				this.activity.usefulDateSpinner.setSelection(0);
				this.activity.accountSpinner.setSelection(position);
				ElectronicStartActivity.selectedValue = 0;
				ElectronicStartActivity.selectedUsefulDate = 0;
			}
			ElectronicStartActivity.selectedDiscount = position;
		}

	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
	}

}
