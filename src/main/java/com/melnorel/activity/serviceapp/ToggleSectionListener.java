/*
 * Expands or collapses a section of ChargeConfirmAc on each click, flipping the activity's folded
 * flag and swapping the title background to match.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnorel.R;

final class ToggleSectionListener implements android.view.View.OnClickListener {
	final ChargeConfirmAc chargeConfirm;
	private final TextView toggleText;
	private final LinearLayout contentLayout;

	ToggleSectionListener(ChargeConfirmAc e, TextView textview, LinearLayout linearlayout) {
		chargeConfirm = e;
		toggleText = textview;
		contentLayout = linearlayout;
	}

	@Override
	public final void onClick(View view) {
		// State is read from folded, not from the layout, so folded must match contentLayout's
		// visibility at the start; GONE also frees the section's space.
		if (chargeConfirm.folded) {
			chargeConfirm.folded = false;
			toggleText.setBackgroundResource(R.drawable.subpage_title_unfold_bg);
			contentLayout.setVisibility(View.VISIBLE);
			return;
		} else {
			chargeConfirm.folded = true;
			toggleText.setBackgroundResource(R.drawable.subpage_title_retract_bg);
			contentLayout.setVisibility(View.GONE);
			return;
		}
	}
}
