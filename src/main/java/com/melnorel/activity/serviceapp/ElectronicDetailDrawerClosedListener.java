/*
 * Reacts to the detail screen's drawer closing. It records the collapsed state in config, swaps
 * the handle to the dropdown image, hides the bottom bar and shows the header. It then re-pins the
 * drawer below the title and header, using their current heights.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;
import android.widget.LinearLayout;

import com.melnorel.R;
import com.melnorel.widget.OnDrawerClosedListener;

final class ElectronicDetailDrawerClosedListener implements
		OnDrawerClosedListener {

	private final ElectronicDetailAc activity;

	ElectronicDetailDrawerClosedListener(ElectronicDetailAc activity) {
		this.activity = activity;
	}

	@Override
	public final void onDrawerClosed() {
		this.activity.config.setDrawerExpanded(false);
		this.activity.handle.setBackgroundResource(R.drawable.top_dropdown);
		this.activity.bottom.setVisibility(View.GONE);
		this.activity.headerLayout.setVisibility(View.VISIBLE);
		// 设置层的边距在布局中
		LinearLayout.LayoutParams drawerParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Screens narrower than 320 overlap by 12 instead of 15. For example, a 40-pixel title and
		// a 30-pixel header give a top margin of 40 + 30 - 12 = 58.
		if (this.activity.config.getScreenWidth() < 320) {
			// for qvga 240*320
			drawerParams.setMargins(0, this.activity.titleLayout.getHeight()
					+ this.activity.headerLayout.getHeight() - 12, 0, 55);
		} else {
			drawerParams.setMargins(0, this.activity.titleLayout.getHeight()
					+ this.activity.headerLayout.getHeight() - 15, 0, 55);
		}
		this.activity.draw.setLayoutParams(drawerParams);
	}

}
