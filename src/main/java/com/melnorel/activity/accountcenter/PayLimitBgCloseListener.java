/*
 * When the drawer closes, it only swaps the pay-limit page's handle to the dropdown image, with no
 * layout or config change.
 */
package com.melnorel.activity.accountcenter;

import com.melnorel.R;
import com.melnorel.widget.OnDrawerClosedListener;

/**
 * 仅更换手柄背景图片用
 */
final class PayLimitBgCloseListener implements OnDrawerClosedListener {
	final ChangePayLimitActivity activity;
	PayLimitBgCloseListener(ChangePayLimitActivity activity) {
		this.activity=activity;
	}
	@Override
	public final void onDrawerClosed() {
		activity.handle.setBackgroundResource(R.drawable.top_dropdown);
	}
}
