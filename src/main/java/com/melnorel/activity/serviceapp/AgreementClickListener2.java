/*
 * Opens ChargeAgreementActivity from ChargeElectricityActivity when the attached view is clicked,
 * using an explicit intent that carries no extras.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

final class AgreementClickListener2 implements android.view.View.OnClickListener {
	final ChargeElectricityActivity electricityActivity;

	AgreementClickListener2(ChargeElectricityActivity e) {
		electricityActivity = e;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(electricityActivity, ChargeAgreementActivity.class);
		// The electricity activity is not finished here, so it stays behind the agreement screen.
		electricityActivity.startActivity(intent);
	}
}
