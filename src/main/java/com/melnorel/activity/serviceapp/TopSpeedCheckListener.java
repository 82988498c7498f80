package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.widget.CompoundButton;

final class TopSpeedCheckListener implements CompoundButton.OnCheckedChangeListener {

	final TopSpeedAgreementActivity activity;
	
	TopSpeedCheckListener(TopSpeedAgreementActivity topspeedagreementactivity) {
		activity = topspeedagreementactivity;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Fires on checking and unchecking alike; opens the password step with the fast-pay flag
		// only when checked.
		if (!isChecked) {
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("topSpeedLayout", "yes");
		intent.setClass(activity, TopSpeedPasswordActivity.class);			
		activity.startActivity(intent);
	}

}
