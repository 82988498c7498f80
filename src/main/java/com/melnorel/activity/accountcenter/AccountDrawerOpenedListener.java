/*
 * Reacts to the account screen's drawer opening. It records the open state, sets the up-arrow
 * handle, sizes the drawer's margins by screen width, then shows the opened layout in place of the
 * closed one.
 */
package com.melnorel.activity.accountcenter;

import android.widget.LinearLayout;
import android.view.View;

import com.melnorel.R;
import com.melnorel.widget.OnDrawerOpenedListener;

final class AccountDrawerOpenedListener implements OnDrawerOpenedListener {
	final AccountActivity activity;

	AccountDrawerOpenedListener(AccountActivity accountActivity) {
		this.activity = accountActivity;
	}

	@Override
	public final void onDrawerOpened() {
		this.activity.appConfig.setDrawerOpened(true);
		this.activity.drawerHandle.setBackgroundResource(R.drawable.top_dropup);
		final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
		// Width buckets for the top offset and bottom margin: 540 and up gives -8 and 108; 480 to
		// 539 gives -8 and 78; below 320 gives -3 and 40; 320 to 479 gives -5 and 55. For example,
		// width 500 takes the else branch, so a 50 title bar yields top 42 and bottom 78.
		if (this.activity.appConfig.getScreenWidth() < 480
				|| this.activity.appConfig.getScreenWidth() >= 540) {
			if (this.activity.appConfig.getScreenWidth() >= 540) {
				layoutParams.setMargins(0,
						this.activity.titleBar.getHeight() - 8, 0, 108);
			} else if (this.activity.appConfig.getScreenWidth() < 320) {
				layoutParams
						.setMargins(0, this.activity.titleBar.getHeight() - 3,
								0, 40);
			} else {
				layoutParams
						.setMargins(0, this.activity.titleBar.getHeight() - 5,
								0, 55);
			}
		} else {
			layoutParams.setMargins(0, this.activity.titleBar.getHeight() - 8,
					0, 78);
		}
		// The margins are applied before the layouts are swapped, the reverse of the order in the
		// closed listener.
		this.activity.drawer.setLayoutParams(layoutParams);
		this.activity.openedLayout.setVisibility(View.VISIBLE);
		this.activity.closedLayout.setVisibility(View.GONE);
	}
}
