/*
 * Toggles a collapsible section on click. If the layout is visible, it is hidden and its title
 * gets the retracted background; otherwise it is shown and the title gets the unfolded background.
 * The layout's current visibility is the only state it reads.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnorel.R;

final class FoldToggleListener implements View.OnClickListener{
  final ChargeMadefkAc activity;
  	private final LinearLayout layout;
  	private final TextView titleView;

  	FoldToggleListener(ChargeMadefkAc activity, LinearLayout linearLayout, TextView textView) {
  		this.activity = activity;
  		this.layout = linearLayout;
  		this.titleView = textView;
  	}

  	public final void onClick(View v) {
  		if ((layout).getVisibility() == View.VISIBLE) {
  			titleView
  					.setBackgroundResource(R.drawable.subpage_title_retract_bg);
  			layout.setVisibility(View.GONE);
  		} else {
  			titleView.setBackgroundResource(R.drawable.subpage_title_unfold_bg);
  			layout.setVisibility(View.VISIBLE);
  		}
  	}
}
