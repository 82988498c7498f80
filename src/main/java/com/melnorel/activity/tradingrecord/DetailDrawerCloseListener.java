/*
 * When the detail screen's drawer closes, this records the collapsed state in the app config and
 * swaps the handle to the dropdown image. It hides the bottom layout, shows the bottom title
 * layout and moves the drawer below both title layouts.
 */
package com.melnorel.activity.tradingrecord;

import android.view.View;
import android.widget.LinearLayout;

import com.melnorel.R;
import com.melnorel.widget.OnDrawerClosedListener;

final class DetailDrawerCloseListener implements OnDrawerClosedListener {
	final RecordDetailActivity activity;

	DetailDrawerCloseListener(RecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDrawerClosed() {
		activity.appConfig.setDrawerExpanded(false);
		activity.handleImage.setBackgroundResource(R.drawable.top_dropdown);
		activity.bottomLayout.setVisibility(View.GONE);
		activity.bottomTitleLayout.setVisibility(View.VISIBLE);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The top margin is the title height plus the bottom title height, minus 12 on screens
		// under 320 wide and minus 15 otherwise. Heights 50 and 40 give 78 or 75; the bottom
		// margin is 55 in both cases.
		if (activity.appConfig.getScreenWidth() < 320) {
			layoutParams.setMargins(0,
					activity.titleLayout.getHeight()
							+ activity.bottomTitleLayout.getHeight() - 12, 0, 55);
		} else {
			layoutParams.setMargins(0,
					activity.titleLayout.getHeight()
							+ activity.bottomTitleLayout.getHeight() - 15, 0, 55);
		}
		activity.drawer.setLayoutParams(layoutParams);
	}
}
