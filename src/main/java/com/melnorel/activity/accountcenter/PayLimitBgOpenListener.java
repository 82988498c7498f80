/*
 * When the drawer opens, it only swaps the pay-limit page's handle to the dropup image, with no
 * layout or config change.
 */
package com.melnorel.activity.accountcenter;

import com.melnorel.R;
import com.melnorel.widget.OnDrawerOpenedListener;

/**
 * 仅更换手柄背景图片用
 */
final class PayLimitBgOpenListener implements OnDrawerOpenedListener {
	final ChangePayLimitActivity activity;
	PayLimitBgOpenListener(ChangePayLimitActivity activity) {
		this.activity=activity;
	}
	@Override
	public final void onDrawerOpened() {
		activity.handle.setBackgroundResource(R.drawable.top_dropup);
	}
}
