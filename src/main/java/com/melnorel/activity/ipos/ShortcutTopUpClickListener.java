/*
 * On click, shows the activity's orderInfo through showOrderInfoOneDialog with the text 快捷银行卡补款,
 * just as the receipts flow's top-up listener does.
 */
package com.melnorel.activity.ipos;

import android.view.View;

final class ShortcutTopUpClickListener implements View.OnClickListener {
	final IposShortcutPaymentActivity activity;

	ShortcutTopUpClickListener(IposShortcutPaymentActivity iposShortcutPaymentActivity) {
		activity = iposShortcutPaymentActivity;
	}

	public final void onClick(View view) {
		activity.self.showOrderInfoOneDialog(activity.self,
				activity.orderInfo, "快捷银行卡补款：");
	}
}
