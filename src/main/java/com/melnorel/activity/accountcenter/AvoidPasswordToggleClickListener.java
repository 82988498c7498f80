package com.melnorel.activity.accountcenter;

import android.view.View;

import com.melnorel.R;

/**
 * Flips avoidPasswordOpen and swaps the switch image. The settings panel shows only while the
 * switch is open. Nothing is submitted here.
 */
final class AvoidPasswordToggleClickListener implements View.OnClickListener {
    final AvoidPasswordActivity activity;
	AvoidPasswordToggleClickListener(AvoidPasswordActivity activity2) {
		this.activity = activity2;
	}
    @Override
	public final void onClick(View v) {
		if (this.activity.avoidPasswordOpen) {
			this.activity.avoidPasswordOpen = false;
			this.activity.switchImage.setImageDrawable(this.activity.getResources().getDrawable(
					R.drawable.close_set));
			this.activity.settingLayout.setVisibility(View.GONE);
		} else {
			this.activity.switchImage.setImageDrawable(this.activity.getResources().getDrawable(
					R.drawable.open_set));
			this.activity.avoidPasswordOpen = true;
			this.activity.settingLayout.setVisibility(View.VISIBLE);
		}
	}
}
