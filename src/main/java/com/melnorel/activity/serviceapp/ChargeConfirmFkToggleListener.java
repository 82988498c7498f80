/*
 * Toggles a collapsible section of ChargeConfirmfkAc: each click flips the activity's folded
 * field, shows or hides contentLayout, and sets toggleText's background to the unfold or retract
 * drawable.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnorel.R;

final class ChargeConfirmFkToggleListener implements android.view.View.OnClickListener {
	final ChargeConfirmfkAc chargeConfirmFk;
	private final TextView toggleText;
	private final LinearLayout contentLayout;

	ChargeConfirmFkToggleListener(ChargeConfirmfkAc e, TextView textview, LinearLayout linearlayout) {
		chargeConfirmFk = e;
		toggleText = textview;
		contentLayout = linearlayout;
	}

	@Override
	public final void onClick(View view) {
		// folded true means collapsed, so this branch expands; the state comes from the field, not
		// the layout, and GONE in the other branch frees the section's space instead of leaving a
		// gap.
		if (chargeConfirmFk.folded) {
			chargeConfirmFk.folded = false;
			toggleText.setBackgroundResource(R.drawable.subpage_title_unfold_bg);
			contentLayout.setVisibility(View.VISIBLE);
			return;
		} else {
			chargeConfirmFk.folded = true;
			toggleText.setBackgroundResource(R.drawable.subpage_title_retract_bg);
			contentLayout.setVisibility(View.GONE);
			return;
		}
	}
}
