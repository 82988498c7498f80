/*
 * Click handler that hides the current verification code image, shows the dialog's progress bar
 * and asks the activity to fetch a new image code.
 */
package com.melnorel.activity;

import android.view.View;

final class ImageCodeRefreshListener implements View.OnClickListener {

	final BaseActivity activity;

	ImageCodeRefreshListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		this.activity.verificationCodeImage.setVisibility(View.GONE);
		this.activity.loadProgressBarByDialog.setVisibility(View.VISIBLE);
		this.activity.getImageCode();
	}

}
