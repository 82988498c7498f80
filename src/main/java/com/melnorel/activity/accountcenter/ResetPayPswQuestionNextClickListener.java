/*
 * Loads security info through loadSecurityInfo on tap, using the appConfig processing flag to
 * ignore taps while a request is in progress.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

/**
 * Click listener for the "get security info" button
 */
final class ResetPayPswQuestionNextClickListener implements View.OnClickListener {

	final ResetPayPswQuestionActivity activity;

	ResetPayPswQuestionNextClickListener(ResetPayPswQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.appConfig.isProcessing()) {
			return;
		}
		activity.appConfig.setProcessing(true);

		activity.loadSecurityInfo();
	}
}
