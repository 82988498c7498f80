/*
 * Click handler that opens MyElectronicAc from the start screen with an empty intent, while the
 * start screen stays open.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

final class ElectronicStartMyElectronicClickListener implements
		View.OnClickListener {

	private final ElectronicStartActivity activity;

	ElectronicStartMyElectronicClickListener(ElectronicStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View teview) {
		Intent intent = new Intent();

		intent.setClass(this.activity,
				com.melnorel.activity.serviceapp.MyElectronicAc.class);
		this.activity.startActivity(intent);
	}

}
