/*
 * When the password page's drawer closes, it only resets the handle to the dropdown image and
 * touches no layout.
 */
package com.melnorel.activity.accountcenter;

import com.melnorel.R;
import com.melnorel.widget.OnDrawerClosedListener;

/**
 * 仅更换手柄背景图片用
 */
final class PswBgCloseListener implements OnDrawerClosedListener {
	final ChangePayPswActivity activity;
	PswBgCloseListener(ChangePayPswActivity activity) {
		this.activity=activity;
	}
	@Override
	public final void onDrawerClosed() {
		activity.handle.setBackgroundResource(R.drawable.top_dropdown);
	}
}
