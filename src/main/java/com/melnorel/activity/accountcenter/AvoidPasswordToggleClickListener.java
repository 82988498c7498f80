package com.melnorel.activity.accountcenter;

import android.view.View;

import com.melnorel.R;

/**
 * Flips avoidPasswordEnabled and swaps the switch image. The settings panel shows only while the
 * switch is open. Nothing is submitted here.
 */
final class AvoidPasswordToggleClickListener implements View.OnClickListener {
    final AvoidPasswordActivity activity;
	AvoidPasswordToggleClickListener(AvoidPasswordActivity activity2) {
		this.activity = activity2;
	}
    @Override
	public final void onClick(View v) {
		if (this.activity.avoidPasswordEnabled) {
			this.activity.avoidPasswordEnabled = false;
			this.activity.switchImageView.setImageDrawable(this.activity.getResources().getDrawable(
					R.drawable.close_set));
			this.activity.infoLayout.setVisibility(View.GONE);
		} else {
			this.activity.switchImageView.setImageDrawable(this.activity.getResources().getDrawable(
					R.drawable.open_set));
			this.activity.avoidPasswordEnabled = true;
			this.activity.infoLayout.setVisibility(View.VISIBLE);
		}
	}
}
