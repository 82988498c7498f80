/*
 * Opens the MyElectronicAc screen when the bound view is clicked, starting it from the owning
 * RecordActivity with an explicit intent that carries no extras.
 */
package com.melnorel.activity.tradingrecord;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.serviceapp.MyElectronicAc;

final class ElectronicAccountClickListener implements View.OnClickListener {
	final RecordActivity activity;

	ElectronicAccountClickListener(RecordActivity activity) {
	
		this.activity = activity;
	}

	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this.activity, MyElectronicAc.class);
		this.activity.startActivity(intent);
	}
}
