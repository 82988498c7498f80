/*
 * Collapses or expands one section of a ChargeMadefkAc screen. A visible layout is hidden and its
 * title gets the retract background. Any other state, GONE or INVISIBLE, shows the layout with the
 * unfold background.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnorel.R;

final class ToggleClickListener implements View.OnClickListener {
	final ChargeMadefkAc activity;
	private final LinearLayout layout;
	private final TextView titleView;
	ToggleClickListener(ChargeMadefkAc activity, LinearLayout layout, TextView titleView) {
		this.activity = activity;
		this.layout = layout;
		this.titleView = titleView;
	}

	@Override
	public final void onClick(View v) {
		if (layout.getVisibility() == View.VISIBLE) {
			titleView.setBackgroundResource(R.drawable.subpage_title_retract_bg);
			layout.setVisibility(View.GONE);
		} else {
			titleView.setBackgroundResource(R.drawable.subpage_title_unfold_bg);
			layout.setVisibility(View.VISIBLE);
		}
	}
}
