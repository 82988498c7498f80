/*
 * Click handler that opens MyElectronicAc from the detail screen with an empty intent, without
 * finishing the detail screen.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

final class ElectronicDetailMyElectronicClickListener implements View.OnClickListener {

	private final ElectronicDetailAc activity;

	ElectronicDetailMyElectronicClickListener(ElectronicDetailAc activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View teview) {
		Intent intent = new Intent();

		intent.setClass(this.activity, MyElectronicAc.class);
		this.activity.startActivity(intent);
	}

}
