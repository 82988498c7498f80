/*
 * Click handler for the main-card area that closes the management screen and opens
 * ShortcutChannleAndCancellingActivity. It passes taskHelper, the default card set by
 * BankCardListHandler, as "mainBankCardInfo" and pendingItems as "allChannelList", forwarding the
 * top-speed flag if present.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

/**
* * 跳转到主卡渠道管理。
*/
final class MainCardChannelClickListener implements View.OnClickListener {
	final ShortcutPaymentManageActivity activity;

	MainCardChannelClickListener(ShortcutPaymentManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		Intent intent = new Intent();
		intent.putExtra("mainBankCardInfo", activity.taskHelper);
		intent.putExtra("allChannelList", (Serializable) activity.pendingItems);
		// 上层判断从那个界面过来的值
		if (activity.getIntent().getStringExtra("topSpeedShortcutContract") != null) {
			intent.putExtra("topSpeedShortcutContract", "yes");
		}
		intent.setClass(activity, ShortcutChannleAndCancellingActivity.class);
		activity.startActivity(intent);
	}
}
