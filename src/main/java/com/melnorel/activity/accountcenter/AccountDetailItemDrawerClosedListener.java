package com.melnorel.activity.accountcenter;

import android.view.View;
import android.widget.LinearLayout;

import com.melnorel.R;
import com.melnorel.widget.OnDrawerClosedListener;

/**
 * Closed-drawer counterpart: flags the state, flips the arrow, swaps the views, then places the
 * content below both the title bar and the closed bar.
 */
final class AccountDetailItemDrawerClosedListener implements OnDrawerClosedListener {
    final AccountDetailItemActivity activity;
	AccountDetailItemDrawerClosedListener(AccountDetailItemActivity activity2) {
		this.activity = activity2;
	}
    @Override
	public final void onDrawerClosed() {
		this.activity.app.setDrawerOpened(false);
		this.activity.topArrow.setBackgroundResource(R.drawable.top_dropdown);
		this.activity.drawerOpenedView.setVisibility(View.GONE);
		this.activity.drawerClosedView.setVisibility(View.VISIBLE);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
		// Narrow screens overlap by 12px instead of 15. For example, 50 + 40 - 15 gives a top
		// margin of 75. The bottom margin is 55 either way.
		if (this.activity.app.getScreenWidth() < 320) {

			layoutParams.setMargins(0, this.activity.titleBar.getHeight()
					+ this.activity.drawerClosedView.getHeight() - 12, 0,
					55);
		} else {
			layoutParams.setMargins(0, this.activity.titleBar.getHeight()
					+ this.activity.drawerClosedView.getHeight() - 15, 0,
					55);
		}
		this.activity.contentLayout.setLayoutParams(layoutParams);
	}
}
