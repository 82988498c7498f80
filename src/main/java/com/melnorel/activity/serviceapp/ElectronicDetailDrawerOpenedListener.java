/*
 * Reacts to the detail screen's drawer opening. It records the expanded state and shows the
 * drop-up handle image. It then sets the drawer margins by screen width, shows the bottom bar and
 * hides the header. Only the title height feeds the top margin, because the header is hidden in
 * this state.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;
import android.widget.LinearLayout;

import com.melnorel.R;
import com.melnorel.widget.OnDrawerOpenedListener;

final class ElectronicDetailDrawerOpenedListener implements
		OnDrawerOpenedListener {

	private final ElectronicDetailAc activity;

	ElectronicDetailDrawerOpenedListener(ElectronicDetailAc activity) {
		this.activity = activity;
	}

	@Override
	public final void onDrawerOpened() {
		this.activity.config.setDrawerExpanded(true);
		this.activity.handle.setBackgroundResource(R.drawable.top_dropup);
		// 设置层的边距在布局中
		LinearLayout.LayoutParams drawerParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Width bands are checked in order. 480 to 539 gives top inset 8 and bottom 78, 540 and up
		// gives 8 and 108, below 320 gives 3 and 40, and 320 to 479 gives 5 and 55. For example,
		// width 500 with a 50-pixel title gives top 42.
		if ((this.activity.config.getScreenWidth() >= 480)
				&& (this.activity.config.getScreenWidth() < 540)) {
			drawerParams.setMargins(0, this.activity.titleLayout.getHeight()
					- 8, 0, 78);
		} else if (this.activity.config.getScreenWidth() >= 540) {
			drawerParams.setMargins(0, this.activity.titleLayout.getHeight()
					- 8, 0, 108);
		} else if (this.activity.config.getScreenWidth() < 320) {
			// for qvga
			drawerParams.setMargins(0, this.activity.titleLayout.getHeight()
					- 3, 0, 40);
		} else {
			drawerParams.setMargins(0, this.activity.titleLayout.getHeight()
					- 5, 0, 55);
		}
		this.activity.draw.setLayoutParams(drawerParams);
		this.activity.bottom.setVisibility(View.VISIBLE);
		this.activity.headerLayout.setVisibility(View.GONE);
	}

}
