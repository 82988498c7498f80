/*
 * Reloads the search results when the status spinner changes. It stores the chosen index as the
 * status filter, empties the shared result list and resets paging to page 1. It then calls the
 * loader that spiPosition selects on AdvanedSearchRetActivity, so one spinner drives several
 * record kinds.
 */
package com.melnorel.activity.tradingrecord;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.melnorel.R;

final class FilterItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final AdvanedSearchRetActivity activity;

    FilterItemSelectedListener(AdvanedSearchRetActivity paramAdvanedSearchRetActivity) {
        activity = paramAdvanedSearchRetActivity;
    }

    public final void onItemSelected(AdapterView<?> paramAdapterView, View paramView,
            int paramInt, long paramLong) {

        // The view can be null, so the highlight colour is applied only when one is passed.
        TextView localTextView = (TextView) paramView;
        if (localTextView != null) {
            localTextView.setTextColor(activity.getResources().getColor(R.color.spinner_back));
        }

        // paramInt is the zero-based spinner position.
        activity.statusFilter = paramInt;
        // The list is emptied and the page reset before any loader runs, so each reload starts
        // again from page 1.
        if (activity.allItems.size() > 0){
            activity.allItems.clear();
        }
		
        activity.pageNo = 1;

        // spiPosition picks the loader. 7, 8 and 9 pass false as the last argument where the others
        // pass true, and 10 loads vouchers with no paging.
        if (activity.spiPosition.equals("1")) {
            activity.loadRecords(activity.pageNo, true);
        }else if (activity.spiPosition.equals("4")) {
            activity.loadHistory(activity.pageNo, true);
        }else if (activity.spiPosition.equals("5")) {
            activity.loadRecordsPage(activity.pageNo, true);
        }else if (activity.spiPosition.equals("0")) {
            activity.loadOrders(activity.pageNo, true);
        }else if (activity.spiPosition.equals("2")) {
            activity.loadRecordsByCode("P", activity.pageNo, true);
        }else if (activity.spiPosition.equals("3")) {
            activity.loadRecordsByCode("R", activity.pageNo, true);
        }else if (activity.spiPosition.equals("6")) {
            activity.loadLotteryRecords(activity.pageNo, true);
        }else if (activity.spiPosition.equals("7")) {
            activity.loadRecordsByChannel("001", activity.pageNo, false);
        }else if (activity.spiPosition.equals("8")) {
            activity.loadRecordsByChannel("002", activity.pageNo, false);
        }else if (activity.spiPosition.equals("9")) {
            activity.loadRecordsByChannel("005", activity.pageNo, false);
        }else if (activity.spiPosition.equals("10")) {
            activity.loadAccountSummary();
        }else if (activity.spiPosition.equals("15")) {
            activity.loadRecordsByChannel("009", activity.pageNo, true);
        }else {
            // Any other value is prefixed with "00", so spiPosition "11" loads channel "0011".
            // This differs from "15", which is mapped to "009".
            activity.loadRecordsByChannel("00" + activity.spiPosition, activity.pageNo, true);
        }
    }

    /**
     * Nothing selected keeps the current filter and list unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> arg0){
    	
    }
}
