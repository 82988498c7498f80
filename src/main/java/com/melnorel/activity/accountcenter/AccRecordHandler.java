/*
 * Loads the next page of account records for the trade type the record activity shows, or hides
 * the progress footer once every page is in. It reads and writes the activity's fields directly. A
 * message carries no data and only triggers this check.
 */
package com.melnorel.activity.accountcenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class AccRecordHandler extends Handler {

	final AccRecordActivity recordActivity;

	AccRecordHandler(AccRecordActivity activity) {
		super();
		recordActivity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		// This branch means the last page has been passed: pageCount 3 and pageIndex 4 give 4 - 1
		// == 3, so loading stops. tradeType must be non-null, and an unmatched type loads nothing.
		if (recordActivity.pageIndex - 1 == recordActivity.pageCount) {
			recordActivity.progressLayout.setVisibility(View.GONE);
		} else if (recordActivity.tradeType.equals("提现")) {
			recordActivity.loadWithdrawPage(recordActivity.pageIndex, false);
		} else if (recordActivity.tradeType.equals("充值")) {
			recordActivity.loadRechargePage(recordActivity.pageIndex, false);
		} else if (recordActivity.tradeType.equals("缴话费")) {
			recordActivity.loadUtilityPage("", recordActivity.pageIndex, false);
		} else if (recordActivity.tradeType.equals("收款")
				|| recordActivity.tradeType.equals("条码支付")) {
			// 收款 and 条码支付 share tradeKind 3 and the "R" query, while 付款 uses 2 with "P".
			recordActivity.tradeKind = 3;
			recordActivity.loadTradePage("R", recordActivity.pageIndex, false);
		} else if (recordActivity.tradeType.equals("付款")) {
			recordActivity.tradeKind = 2;
			recordActivity.loadTradePage("P", recordActivity.pageIndex, false);
		} else if (recordActivity.tradeType.equals("远程订单")) {
			recordActivity.tradeKind = 1;
			recordActivity.loadRemoteOrderPage(recordActivity.pageIndex, false);
		}
		super.handleMessage(message);
	}
}
