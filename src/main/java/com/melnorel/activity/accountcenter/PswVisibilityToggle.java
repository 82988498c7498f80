/*
 * Switches all three password fields between shown and masked text when the checkbox changes
 * state, then passes the three fields to UiHelper.moveCursorToEnd.
 */
package com.melnorel.activity.accountcenter;

import android.widget.CompoundButton;

import com.talrolor.pay.util.UiHelper;

final class PswVisibilityToggle implements CompoundButton.OnCheckedChangeListener {

	PswVisibilityToggle(ChangeLoginPswActivity changeloginpswactivity) {
		activity = changeloginpswactivity;
	}

	public final void onCheckedChanged(CompoundButton compoundbutton,
			boolean flag) {
		// 144: visible password text, 129: hidden password text
		if (flag) {
			activity.nowPswEditText.setInputType(144);
			activity.confirmPswEditText.setInputType(144);
			activity.newPswEditText.setInputType(144);
		} else {
			activity.nowPswEditText.setInputType(129);
			activity.confirmPswEditText.setInputType(129);
			activity.newPswEditText.setInputType(129);
		}
		// Runs after both branches, so the cursors are moved whichever way the box was toggled.
		UiHelper.moveCursorToEnd(activity.nowPswEditText,
				activity.confirmPswEditText, activity.newPswEditText);
	}

	final ChangeLoginPswActivity activity;
}
