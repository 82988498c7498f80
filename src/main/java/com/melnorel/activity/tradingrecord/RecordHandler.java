package com.melnorel.activity.tradingrecord;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talrolor.pay.ui.PayUtil;

/**
 * Starts the next-page query on RecordActivity when a load message arrives, choosing the query
 * from the spinner position.
 */
final class RecordHandler extends Handler {
	final RecordActivity activity;

	RecordHandler(RecordActivity activity) {
	
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// A message that arrives while a page is still loading does nothing, so it cannot start a
		// second overlapping query.
		if (!activity.pageLoader.isLoading()) {
			// pageIndex is one past the last loaded page. When all pages are loaded, e.g.
			// pageIndex 4 with pageCount 3, the footer is hidden instead of querying.
			if (this.activity.pageIndex - 1 == this.activity.pageCount.intValue()) {
				this.activity.footerView.setVisibility(View.GONE);
			} else if (this.activity.spinnerPosition == 1) {
				PayUtil.toStatusCode(this.activity.queryType);
				this.activity.queryRecords(this.activity.pageIndex, false);
			} else if (this.activity.spinnerPosition == 0) {
				this.activity.queryAllRecords(this.activity.pageIndex, false);
			} else if (this.activity.spinnerPosition == 2) {
				this.activity.queryRecordsByDirection("P", this.activity.pageIndex,
						false);
			} else if (this.activity.spinnerPosition == 3) {
				this.activity.queryRecordsByDirection("R", this.activity.pageIndex,
						false);
			} else if (this.activity.spinnerPosition == 4) {
				this.activity.queryRechargeRecords(this.activity.pageIndex, false);
			} else if (this.activity.spinnerPosition == 5) {
				this.activity.queryWithdrawRecords(this.activity.pageIndex, false);
			} else if (this.activity.spinnerPosition == 6) {
				this.activity.queryLotteryRecords(this.activity.pageIndex, false);
			} else if (this.activity.queryType == 7) {
				this.activity.queryRecordsByCode("001", false);
			} else if (this.activity.queryType == 8) {
				this.activity.queryRecordsByCode("002", false);
			} else if (this.activity.queryType == 9) {
				this.activity.queryRecordsByCode("005", false);
			} else if (this.activity.queryType == 10) {
				this.activity.queryPointsRecords(this.activity.pageIndex, false);
			} else if (this.activity.queryType == 15) {
				this.activity.queryRecordsByCode("009", false);
			} else {
				// Any remaining queryType becomes the code 00 followed by its number, e.g. 4 gives
				// 004.
				this.activity.queryRecordsByCode("00" + this.activity.queryType, false);
			}

		}

		super.handleMessage(msg);
	}
}
