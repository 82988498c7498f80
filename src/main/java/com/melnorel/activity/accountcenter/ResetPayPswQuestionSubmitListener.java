/*
 * Collects the chosen reset method into a bundle and opens ResetPayPswDirectActivity with it under
 * "bundle", plus a no_login_code marker extra. Spinner position 0 sends the question and the typed
 * answer with reset_type 1. Position 1 sends SECMBL from the activity's bundle and the trimmed SMS
 * code with reset_type 2.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Submit listener for ResetPayPswQuestionActivity
 */
final class ResetPayPswQuestionSubmitListener implements View.OnClickListener {

	final ResetPayPswQuestionActivity activity;

	ResetPayPswQuestionSubmitListener(ResetPayPswQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		Bundle data = new Bundle();

		if (activity.resetTypeSpinner.getSelectedItemPosition() == 0) {
			data.putString("reset_question", activity.questionText.getText().toString());
			data.putString("reset_answer", activity.answerEditText.getText().toString());
			data.putString("reset_type", "1");
		} else if (activity.resetTypeSpinner.getSelectedItemPosition() == 1) {
			data.putString("reset_question", activity.bundle.getString("SECMBL"));
			data.putString("reset_answer", activity.codeEditText.getText().toString().trim());
			data.putString("reset_type", "2");
		}

		// When mobileOnly is set, the SMS-code values overwrite whatever the spinner branch wrote,
		// so type 2 is sent whatever the position.
		if (activity.mobileOnly) {
			data.putString("reset_question", activity.bundle.getString("SECMBL"));
			data.putString("reset_type", "2");
			data.putString("reset_answer", activity.codeEditText.getText().toString().trim());
		}

		intent.putExtra("no_login_code", "no_login_code");
		intent.putExtra("bundle", data);
		intent.setClass(activity.activity, ResetPayPswDirectActivity.class);
		activity.startActivity(intent);
	}
}
