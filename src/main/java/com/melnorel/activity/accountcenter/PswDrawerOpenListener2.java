package com.melnorel.activity.accountcenter;

import android.view.View;
import android.widget.LinearLayout;

import com.melnorel.R;
import com.melnorel.widget.OnDrawerOpenedListener;

/** 抽屉栏打开事件 */
final class PswDrawerOpenListener2 implements OnDrawerOpenedListener {
	final ChangePayPswActivity activity;
	PswDrawerOpenListener2(ChangePayPswActivity activity) {
		this.activity=activity;
	}
	@Override
	public final void onDrawerOpened() {
		activity.appConfig.setDrawerOpened(true);
		activity.handle.setBackgroundResource(R.drawable.top_dropup);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// 540 px and wider gets a bottom margin of 108, 480–539 gets 78, below 320 gets 40, and
		// 320–479 gets 55. The top margin is the title bar height minus 8, 3 or 5.
		if (activity.appConfig.getScreenWidth() >= 480 && activity.appConfig.getScreenWidth() < 540) {
			params.setMargins(0, activity.titleBarLayout.getHeight() - 8, 0,
					78);
		} else if (activity.appConfig.getScreenWidth() >= 540) {
			params.setMargins(0, activity.titleBarLayout.getHeight() - 8, 0,
					108);
		} else if (activity.appConfig.getScreenWidth() < 320) {
			params.setMargins(0, activity.titleBarLayout.getHeight() - 3, 0,
					40);
		} else {
			params.setMargins(0, activity.titleBarLayout.getHeight() - 5, 0,
					55);
		}
		activity.drawer.setLayoutParams(params);
		// Shows the bottom layout and hides the base title; the close handler reverses this.
		activity.bottomLayout.setVisibility(View.VISIBLE);
		activity.baseTitleLayout.setVisibility(View.GONE);
	}
}
