/*
 * A click on the bound view opens MyElectronicAc with an explicit intent that carries no extras
 * and asks for no result.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

final class ElectronicClickListener2 implements View.OnClickListener {
	final NFC_ServiceappActivity activity;

	ElectronicClickListener2(NFC_ServiceappActivity nfc_serviceappactivity) {
		super();
		activity = nfc_serviceappactivity;
	}

	@Override
	public final void onClick(View paramView) {
		Intent mIntent = new Intent();
		mIntent.setClass(activity, MyElectronicAc.class);
		activity.startActivity(mIntent);
	}
}
