/*
 * Item-click handler that reads activity.creditCards at the tapped row position, so it must sit on
 * the list showing creditCards in order. It closes the management screen and opens
 * ShortcutChannleAndCancellingActivity with that card as "mainBankCardInfo" and pendingItems as
 * "allChannelList", forwarding the top-speed flag if present.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
* * 跳转到渠道及签约解约界面。
*/
final class DebitCardItemClickListener implements AdapterView.OnItemClickListener {
	final ShortcutPaymentManageActivity activity;

	DebitCardItemClickListener(ShortcutPaymentManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int index,
			long arg3) {
		activity.finish();
		Intent intent = new Intent();
		intent.putExtra("mainBankCardInfo", (Serializable) activity.creditCards.get(index));
		intent.putExtra("allChannelList", (Serializable) activity.pendingItems);
		// 上层判断从那个界面过来的值
		if (activity.getIntent().getStringExtra("topSpeedShortcutContract") != null) {
			intent.putExtra("topSpeedShortcutContract", "yes");
		}
		intent.setClass(activity, ShortcutChannleAndCancellingActivity.class);
		activity.startActivity(intent);
	}
}
