/*
 * Reacts to the start screen's drawer closing. It marks appConfig as collapsed, shows the dropdown
 * handle image, hides the drawer's bottom layout and shows its title layout. It then re-pins the
 * drawer below the title and drawer-title heights.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;
import android.widget.LinearLayout;

import com.melnorel.R;
import com.melnorel.widget.OnDrawerClosedListener;

final class ElectronicStartDrawerClosedListener implements
		OnDrawerClosedListener {
	private final ElectronicStartActivity activity;

	ElectronicStartDrawerClosedListener(ElectronicStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDrawerClosed() {
		this.activity.appConfig.setDrawerExpanded(false);
		this.activity.handleImage.setBackgroundResource(R.drawable.top_dropdown);
		this.activity.drawerBottomLayout.setVisibility(View.GONE);
		this.activity.drawerTitleLayout.setVisibility(View.VISIBLE);
		// 设置层的边距在布局中
		LinearLayout.LayoutParams drawerParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Below width 320 the overlap is 12, otherwise 15. For example, a 45-pixel title and a
		// 35-pixel drawer title give a top margin of 45 + 35 - 15 = 65.
		if (this.activity.appConfig.getScreenWidth() < 320) {
			// for qvga 240*320
			drawerParams.setMargins(0, this.activity.titleLayout.getHeight()
					+ this.activity.drawerTitleLayout.getHeight() - 12, 0, 55);
		} else {
			drawerParams.setMargins(0, this.activity.titleLayout.getHeight()
					+ this.activity.drawerTitleLayout.getHeight() - 15, 0, 55);
		}
		this.activity.drawer.setLayoutParams(drawerParams);
	}

}
