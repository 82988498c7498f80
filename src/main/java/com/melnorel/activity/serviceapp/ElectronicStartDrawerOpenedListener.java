/*
 * Reacts to the start screen's drawer opening. It marks appConfig as expanded, shows the drop-up
 * handle image, sets the drawer margins by screen width, shows the bottom layout and hides the
 * drawer title. The top margin uses only the title height, because the drawer title is hidden in
 * this state.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;
import android.widget.LinearLayout;

import com.melnorel.R;
import com.melnorel.widget.OnDrawerOpenedListener;

final class ElectronicStartDrawerOpenedListener implements
		OnDrawerOpenedListener {

	private final ElectronicStartActivity activity;

	ElectronicStartDrawerOpenedListener(ElectronicStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDrawerOpened() {
		this.activity.appConfig.setDrawerExpanded(true);
		this.activity.handleImage.setBackgroundResource(R.drawable.top_dropup);
		// 设置层的边距在布局中
		LinearLayout.LayoutParams drawerParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Bands are tested in order: 480 to 539 gives insets 8 and 78, 540 and up gives 8 and 108,
		// under 320 gives 3 and 40, and 320 to 479 gives 5 and 55. For example, width 600 with a
		// 48-pixel title gives top 40 and bottom 108.
		if ((this.activity.appConfig.getScreenWidth() >= 480)
				&& (this.activity.appConfig.getScreenWidth() < 540)) {
			drawerParams.setMargins(0, this.activity.titleLayout.getHeight()
					- 8, 0, 78);
		} else if (this.activity.appConfig.getScreenWidth() >= 540) {
			drawerParams.setMargins(0, this.activity.titleLayout.getHeight()
					- 8, 0, 108);
		} else if (this.activity.appConfig.getScreenWidth() < 320) {
			// for qvga
			drawerParams.setMargins(0, this.activity.titleLayout.getHeight()
					- 3, 0, 40);
		} else {
			drawerParams.setMargins(0, this.activity.titleLayout.getHeight()
					- 5, 0, 55);
		}
		this.activity.drawer.setLayoutParams(drawerParams);
		this.activity.drawerBottomLayout.setVisibility(View.VISIBLE);
		this.activity.drawerTitleLayout.setVisibility(View.GONE);
	}

}
