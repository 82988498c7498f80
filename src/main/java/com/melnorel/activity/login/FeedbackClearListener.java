/*
 * Click handler that empties the feedback text field and then calls
 * FeedbackActivity.onContentCleared, but only while the activity's canClear flag is true;
 * otherwise the click does nothing.
 */
package com.melnorel.activity.login;

import android.view.View;

final class FeedbackClearListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackClearListener(FeedbackActivity feedbackactivity) {
        activity = feedbackactivity;
    }
    public final void onClick(View view) {
        if (activity.canClear) {
            activity.contentEditText.setText("");
            FeedbackActivity.onContentCleared(activity);
        }
    }
}
