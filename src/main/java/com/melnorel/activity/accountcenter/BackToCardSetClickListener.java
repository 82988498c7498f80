/*
 * Click handler that closes the payment-management screen and opens ShortcutMainCardSetActivity.
 * It passes the activity's debitCards list, cast to Serializable, as "allBankList", and forwards
 * the "topSpeedShortcutContract" flag only when the current screen received it.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

/**
* * 跳转到选择主卡界面。
*/
final class BackToCardSetClickListener implements View.OnClickListener {
	final ShortcutPaymentManageActivity activity;

	BackToCardSetClickListener(ShortcutPaymentManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// finish only schedules the close, so the activity can still build and start the next
		// intent afterwards.
		activity.finish();
		Intent intent = new Intent();
		intent.putExtra("allBankList", (Serializable) activity.debitCards);
		// 上层判断从那个界面过来的值
		if (activity.getIntent().getStringExtra("topSpeedShortcutContract") != null) {
			intent.putExtra("topSpeedShortcutContract", "yes");
		}
		intent.setClass(activity, ShortcutMainCardSetActivity.class);
		activity.startActivity(intent);
	}
}
