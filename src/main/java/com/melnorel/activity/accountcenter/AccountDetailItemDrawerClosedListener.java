/*
 * Runs when the drawer on the account detail item screen closes and undoes the open layout. It
 * records the closed state, restores the dropdown handle image, hides the bottom bar, shows the
 * base title bar again and moves the drawer below both title bars.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;
import android.widget.LinearLayout;

import com.melnorel.R;
import com.melnorel.widget.OnDrawerClosedListener;

final class AccountDetailItemDrawerClosedListener implements OnDrawerClosedListener {
    final AccountDetailItemActivity activity;
	AccountDetailItemDrawerClosedListener(AccountDetailItemActivity activity2) {
		this.activity = activity2;
	}
    @Override
	public final void onDrawerClosed() {
		this.activity.appConfig.setDrawerOpened(false);
		this.activity.handleView.setBackgroundResource(R.drawable.top_dropdown);
		this.activity.bottomLayout.setVisibility(View.GONE);
		this.activity.baseTitleLayout.setVisibility(View.VISIBLE);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
		// The base title bar is visible again, so its height is added to the top margin. Example:
		// title 60 and base title 50 give a top margin of 98 on a 300-wide screen and 95 on wider
		// ones. The bottom margin stays 55.
		if (this.activity.appConfig.getScreenWidth() < 320) {

			layoutParams.setMargins(0, this.activity.titleLayout.getHeight()
					+ this.activity.baseTitleLayout.getHeight() - 12, 0,
					55);
		} else {
			layoutParams.setMargins(0, this.activity.titleLayout.getHeight()
					+ this.activity.baseTitleLayout.getHeight() - 15, 0,
					55);
		}
		this.activity.drawer.setLayoutParams(layoutParams);
	}
}
