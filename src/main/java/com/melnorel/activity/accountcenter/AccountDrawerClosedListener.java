/*
 * Reacts to the account screen's drawer closing. It records the closed state in appConfig, swaps
 * the handle icon and the opened/closed layouts, then places the drawer below the title bar and
 * the closed layout.
 */
package com.melnorel.activity.accountcenter;

import android.widget.LinearLayout;
import android.view.View;

import com.melnorel.R;
import com.melnorel.widget.OnDrawerClosedListener;

final class AccountDrawerClosedListener implements OnDrawerClosedListener {
	final AccountActivity activity;

	AccountDrawerClosedListener(AccountActivity accountActivity) {
		this.activity = accountActivity;
	}

	@Override
	public final void onDrawerClosed() {
		// The closed state is stored in appConfig before the layouts are swapped.
		this.activity.appConfig.setDrawerOpened(false);
		this.activity.drawerHandle
				.setBackgroundResource(R.drawable.top_dropdown);
		this.activity.openedLayout.setVisibility(View.GONE);
		this.activity.closedLayout.setVisibility(View.VISIBLE);
		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				-1, -2);
		// The top margin is the title bar height plus the closed layout height, less 12 on screens
		// narrower than 320 and less 15 otherwise; for example 48 + 40 - 15 = 73. The bottom
		// margin is 55 in both cases.
		if (this.activity.appConfig.getScreenWidth() < 320) {
			layoutParams
					.setMargins(
							0,
							this.activity.titleBar.getHeight()
									+ this.activity.closedLayout.getHeight()
									- 12, 0, 55);
		} else {
			layoutParams
					.setMargins(
							0,
							this.activity.titleBar.getHeight()
									+ this.activity.closedLayout.getHeight()
									- 15, 0, 55);
		}
		this.activity.drawer.setLayoutParams(layoutParams);
	}
}
