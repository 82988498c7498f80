/*
 * Starts the goods query on a click unless a request is already marked in progress; the flag is
 * set before the call so repeated taps are ignored until a handler clears it.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

final class QbOrderSubmitClickListener implements View.OnClickListener {
	
	final QbRechargeOrderInfoActivity activity;
	
	QbOrderSubmitClickListener(QbRechargeOrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.appConfig.isInProgress()) {
			return;
		}
		activity.appConfig.setInProgress(true);
		activity.queryGoodsInfo();
	}
}
