/*
 * Drives paging for AdvanedSearchRetActivity. Each message loads the page in activity.pageNo with
 * the loader that matches activity.spiPosition, or hides the loading view once paging has run past
 * the last page. All paging state is read straight from the activity's fields, so pageNo,
 * pageCount and spiPosition must be set before a message is sent.
 */
package com.melnorel.activity.tradingrecord;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class AdvancedSearchRetHandler extends Handler {
  AdvancedSearchRetHandler(AdvanedSearchRetActivity activity) {
	this.activity = activity;
}

final AdvanedSearchRetActivity activity;

  public final void handleMessage(Message msg){

		// Nothing happens while drawer.isOpened() is true, and super.handleMessage is skipped too.
		if(!activity.drawer.isOpened()) {
			// When pageNo is one past pageCount, for example pageCount 3 and pageNo 4, no loader
			// runs and only the loading view is hidden.
			if(activity.pageNo - 1 == activity.pageCount){
				activity.loadingView.setVisibility(View.GONE);
			}else{
				// spiPosition is compared with equals, so it must be non-null. Every paged branch
				// passes false as its last argument.
				if (activity.spiPosition.equals("1")) {

					activity.loadRecords(activity.pageNo, false);
				} else if (activity.spiPosition.equals("4")) {

					activity.loadHistory(activity.pageNo, false);
				} else if (activity.spiPosition.equals("5")) {

					activity.loadRecordsPage(activity.pageNo, false);
				} else if (activity.spiPosition.equals("0")) {

					activity.loadOrders(activity.pageNo, false);
				} else if (activity.spiPosition.equals("2")) {

					activity.loadRecordsByCode("P", activity.pageNo, false);
				} else if (activity.spiPosition.equals("3")) {

					activity.loadRecordsByCode("R", activity.pageNo, false);
				} else if (activity.spiPosition.equals("6")) {

					activity.loadLotteryRecords(activity.pageNo, false);
				} else if (activity.spiPosition.equals("7")) {

					activity.loadRecordsByChannel("001", activity.pageNo,
							false);
				} else if (activity.spiPosition.equals("8")) {

					activity.loadRecordsByChannel("002", activity.pageNo,
							false);
				} else if (activity.spiPosition.equals("9")) {

					activity.loadRecordsByChannel("005", activity.pageNo,
							false);
				} else if (activity.spiPosition.equals("10")) {

					// Position "10" loads a summary that takes no page number.
					activity.loadAccountSummary();
				} else if(activity.spiPosition.equals("15")){
					activity.loadRecordsByChannel("009", activity.pageNo,
							false);
				} else {

					// Any other position becomes a channel code by prefixing "00", so "11" gives
					// "0011". Position "15" is mapped to "009" above instead.
					activity.loadRecordsByChannel("00"+activity.spiPosition, activity.pageNo,
							false);
				}
			}
			super.handleMessage(msg);
		}
  
  }
}
