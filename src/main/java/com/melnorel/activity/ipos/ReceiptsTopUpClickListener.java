/*
 * On click, shows the activity's orderInfo through showOrderInfoOneDialog with the text 快捷银行卡补款,
 * using the activity's self reference for the call.
 */
package com.melnorel.activity.ipos;

import android.view.View;

final class ReceiptsTopUpClickListener implements View.OnClickListener 
{	

	final IposShortcutReceiptsPaymentActivity activity;
	
	ReceiptsTopUpClickListener(IposShortcutReceiptsPaymentActivity iposShortcutReceiptsPaymentActivity)
	{
		activity = iposShortcutReceiptsPaymentActivity;
	}
	
	public final void onClick(View view) {
		activity.self.showOrderInfoOneDialog(activity.self, activity.orderInfo,
				"快捷银行卡补款：");
	}
	
}
