/*
 * Submit-button handler for feedback: text longer than 500 characters shows a toast, and anything
 * else is passed to the activity's submitFeedback.
 */
package com.melnorel.activity.login;

import android.view.View;

import com.talrolor.pay.util.UiHelper;

final class FeedbackSubmitListener implements android.view.View.OnClickListener {
	private final FeedbackActivity activity;

	FeedbackSubmitListener(FeedbackActivity feedbackActivity) {
		activity = feedbackActivity;
	}

	@Override
	public final void onClick(View v) {
        // Exactly 500 characters is still accepted, and 501 is rejected.
        if (activity.contentEditText.length() > 500) {
            UiHelper.showToastWithDuration(activity, "内容不能超过500个字符！", 1);
        }
        else {
            activity.submitFeedback();
        }
    }
}
