/*
 * Clears the feedback activity's content field and hides its delete-all image with View.GONE, so
 * the image takes no layout space.
 */
package com.melnorel.activity.login;

import android.view.View;

final class ClearInputListener implements View.OnClickListener {
	ClearInputListener(FeedbackActivity feedbackactivity) {
		super();
		activity = feedbackactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.contentEditText.setText("");
		activity.deleteAllImage.setVisibility(View.GONE);
	}

	final FeedbackActivity activity;
}
