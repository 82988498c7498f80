package com.melnorel.activity.accountcenter;

import android.view.View;
import android.widget.LinearLayout;

import com.melnorel.R;
import com.melnorel.widget.OnDrawerClosedListener;

/** 抽屉栏关闭事件 */
final class PswDrawerCloseListener2 implements OnDrawerClosedListener {
	final ChangePayPswActivity activity;
	PswDrawerCloseListener2(ChangePayPswActivity activity) {
		this.activity=activity;
	}
	@Override
	public final void onDrawerClosed() {
		// Undoes PswDrawerOpenListener2 by hiding the bottom bar and showing the base title
		// again.
		activity.appConfig.setDrawerOpened(false);
		activity.handle.setBackgroundResource(R.drawable.top_dropdown);
		activity.bottomLayout.setVisibility(View.GONE);
		activity.baseTitleLayout.setVisibility(View.VISIBLE);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Screens narrower than 320 px overlap by 12 instead of 15. The bottom margin is 55 in
		// both cases, and the heights are read at close time.
		if (activity.appConfig.getScreenWidth() < 320) {
			params.setMargins(0, activity.titleBarLayout.getHeight()
					+ activity.baseTitleLayout.getHeight() - 12, 0, 55);
		} else {
			params.setMargins(0, activity.titleBarLayout.getHeight()
					+ activity.baseTitleLayout.getHeight() - 15, 0, 55);
		}
		activity.drawer.setLayoutParams(params);
	}
}
