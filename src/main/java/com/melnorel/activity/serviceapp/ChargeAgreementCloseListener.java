/*
 * Click handler that finishes the ChargeAgreementActivity it was built with, which closes that
 * screen whenever the attached view is clicked.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

/** 关闭按钮 */
final class ChargeAgreementCloseListener implements View.OnClickListener {
	private final ChargeAgreementActivity activity;

	ChargeAgreementCloseListener(ChargeAgreementActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		this.activity.finish();
	}

}
