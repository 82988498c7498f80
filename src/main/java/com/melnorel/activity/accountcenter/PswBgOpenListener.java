/*
 * When the password page's drawer opens, it only sets the handle to the dropup image and touches
 * no layout.
 */
package com.melnorel.activity.accountcenter;

import com.melnorel.R;
import com.melnorel.widget.OnDrawerOpenedListener;

/**
 * 仅更换手柄背景图片用
 */
final class PswBgOpenListener implements OnDrawerOpenedListener {
	final ChangePayPswActivity activity;
	PswBgOpenListener(ChangePayPswActivity activity) {
		this.activity=activity;
	}
	@Override
	public final void onDrawerOpened() {
		activity.handle.setBackgroundResource(R.drawable.top_dropup);
	}
}
