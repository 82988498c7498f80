/*
 * On confirm, reads the selected ids of the three spinners and stores them in
 * ElectronicStartActivity's static selections. Each id is formatted through formatOption with
 * index 0, 1 or 2. It then opens ElectronicAc with those strings plus the busyhome and busyordno
 * arrays from the launching intent. Before leaving it sets accountSwitched to true and backExited
 * to false.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class ElectronicStartConfirmClickListener implements View.OnClickListener {

	private final ElectronicStartActivity activity;

	ElectronicStartConfirmClickListener(ElectronicStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Ids are kept as strings because formatOption receives the raw id text, and
		// Integer.valueOf parses the same text for the statics.
		String spiValue = Long.toString(this.activity.valueSpinner
				.getSelectedItemId());
		String spiUsefulDate = Long.toString(this.activity.usefulDateSpinner
				.getSelectedItemId());
		String spiDiscount = Long.toString(this.activity.accountSpinner
				.getSelectedItemId());
		ElectronicStartActivity.selectedValue = Integer.valueOf(spiValue);
		ElectronicStartActivity.selectedUsefulDate = Integer
				.valueOf(spiUsefulDate);
		ElectronicStartActivity.selectedDiscount = Integer.valueOf(spiDiscount);
		spiValue = ElectronicStartActivity.formatOption(0, spiValue);
		spiUsefulDate = ElectronicStartActivity
				.formatOption(1, spiUsefulDate);
		spiDiscount = ElectronicStartActivity.formatOption(2, spiDiscount);
		Intent intent = new Intent();
		intent.putExtra("spi_value", spiValue);
		intent.putExtra("spi_useful_date", spiUsefulDate);
		intent.putExtra("spi_discount", spiDiscount);

		Bundle bundle = new Bundle();
		// Both arrays are copied from the intent that started this screen; if that intent lacks
		// them, null arrays are passed on.
		bundle.putStringArray("busyhome", this.activity.getIntent()
				.getStringArrayExtra("busyhome"));
		bundle.putStringArray("busyordno", this.activity.getIntent()
				.getStringArrayExtra("busyordno"));
		intent.putExtras(bundle);

		intent.setClass(this.activity, ElectronicAc.class);
		ElectronicStartActivity.accountSwitched = true;
		ElectronicStartActivity.backExited = false;
		this.activity.startActivity(intent);
		// Finishes thisActivity, the start screen itself.
		this.activity.thisActivity.finish();
	}

}
