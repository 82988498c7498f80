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
		// A message that arrives while the drawer is open does nothing, as scrolling behind an
		// open drawer never loads.
		if (!activity.drawer.isOpened()) {
			// currentPage is one past the last loaded page. When all pages are loaded, e.g.
			// currentPage 4 with lastPage 3, the footer is hidden instead of querying.
			if (this.activity.currentPage - 1 == this.activity.lastPage.intValue()) {
				this.activity.loadingView.setVisibility(View.GONE);
			} else if (this.activity.selectedPosition == 1) {
				PayUtil.toStatusCode(this.activity.recordType);
				this.activity.queryTransactions(this.activity.currentPage, false);
			} else if (this.activity.selectedPosition == 0) {
				this.activity.queryTxnDetails(this.activity.currentPage, false);
			} else if (this.activity.selectedPosition == 2) {
				this.activity.queryByStatus("P", this.activity.currentPage,
						false);
			} else if (this.activity.selectedPosition == 3) {
				this.activity.queryByStatus("R", this.activity.currentPage,
						false);
			} else if (this.activity.selectedPosition == 4) {
				this.activity.queryBills(this.activity.currentPage, false);
			} else if (this.activity.selectedPosition == 5) {
				this.activity.queryTransfers(this.activity.currentPage, false);
			} else if (this.activity.selectedPosition == 6) {
				this.activity.queryLotteryRecords(this.activity.currentPage, false);
			} else if (this.activity.recordType == 7) {
				this.activity.queryUtilityPayments("001", false);
			} else if (this.activity.recordType == 8) {
				this.activity.queryUtilityPayments("002", false);
			} else if (this.activity.recordType == 9) {
				this.activity.queryUtilityPayments("005", false);
			} else if (this.activity.recordType == 10) {
				this.activity.queryRecordsByDate(this.activity.currentPage, false);
			} else if (this.activity.recordType == 15) {
				this.activity.queryUtilityPayments("009", false);
			} else {
				// Any remaining recordType becomes the code 00 followed by its number, e.g. 4 gives
				// 004.
				this.activity.queryUtilityPayments("00" + this.activity.recordType, false);
			}

		}

		super.handleMessage(msg);
	}
}
