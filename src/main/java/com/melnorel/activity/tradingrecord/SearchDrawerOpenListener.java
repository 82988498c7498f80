/*
 * When the advanced search screen's drawer opens, this records the expanded state and swaps the
 * handle to the dropup image. It sets the drawer's margins by screen width, then shows the bottom
 * layout and hides the title bar.
 */
package com.melnorel.activity.tradingrecord;

import android.view.View;
import android.widget.LinearLayout;

import com.melnorel.R;
import com.melnorel.widget.OnDrawerOpenedListener;

final class SearchDrawerOpenListener implements OnDrawerOpenedListener {
	final RecordAdvancedSearchActivity activity;

	SearchDrawerOpenListener(RecordAdvancedSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDrawerOpened() {
		activity.appConfig.setDrawerExpanded(true);
		activity.handleView.setBackgroundResource(R.drawable.top_dropup);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Widths are tested in this order: 480 to 539, then 540 and up, then under 320, with 320
		// to 479 last. For a title height of 50 the top margins are 42, 42, 47 and 45, and the
		// bottom margins 78, 108, 40 and 55.
		if (activity.appConfig.getScreenWidth() >= 480
				&& activity.appConfig.getScreenWidth() < 540) {
			layoutParams.setMargins(0, activity.titleLayout.getHeight() - 8,
					0, 78);
		} else if (activity.appConfig.getScreenWidth() >= 540) {
			layoutParams.setMargins(0, activity.titleLayout.getHeight() - 8,
					0, 108);
		} else if (activity.appConfig.getScreenWidth() < 320) {
			layoutParams.setMargins(0, activity.titleLayout.getHeight() - 3,
					0, 40);
		} else {
			layoutParams.setMargins(0, activity.titleLayout.getHeight() - 5,
					0, 55);
		}
		activity.drawer.setLayoutParams(layoutParams);
		activity.bottomLayout.setVisibility(View.VISIBLE);
		activity.titleBarLayout.setVisibility(View.GONE);
	}
}
