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

        // paramView can be null, for example when nothing is laid out yet, so the colour is set
        // only when present.
        TextView localTextView = (TextView) paramView;
        if (localTextView != null) {
            localTextView.setTextColor(activity.getResources().getColor(R.color.spinner_back));
        }

        // Selection and page reset happen before any load below runs, so each new choice starts
        // again at page 1 with an empty list.
        activity.selectedPosition = paramInt;
        if (activity.resultItems.size() > 0){
            activity.resultItems.clear();
        }
		
        activity.pageIndex = 1;

        // stateCode picks the loader. 7, 8 and 9 pass false as the last argument where the others
        // pass true, and 10 loads vouchers with no paging.
        if (activity.stateCode.equals("1")) {
            activity.loadRecords(activity.pageIndex, true);
        }else if (activity.stateCode.equals("4")) {
            activity.loadPendingRecords(activity.pageIndex, true);
        }else if (activity.stateCode.equals("5")) {
            activity.loadCompletedRecords(activity.pageIndex, true);
        }else if (activity.stateCode.equals("0")) {
            activity.loadAllRecords(activity.pageIndex, true);
        }else if (activity.stateCode.equals("2")) {
            activity.loadRecordsByType("P", activity.pageIndex, true);
        }else if (activity.stateCode.equals("3")) {
            activity.loadRecordsByType("R", activity.pageIndex, true);
        }else if (activity.stateCode.equals("6")) {
            activity.loadRefundRecords(activity.pageIndex, true);
        }else if (activity.stateCode.equals("7")) {
            activity.loadRecordsByCode("001", activity.pageIndex, false);
        }else if (activity.stateCode.equals("8")) {
            activity.loadRecordsByCode("002", activity.pageIndex, false);
        }else if (activity.stateCode.equals("9")) {
            activity.loadRecordsByCode("005", activity.pageIndex, false);
        }else if (activity.stateCode.equals("10")) {
            activity.loadVouchers();
        }else if (activity.stateCode.equals("15")) {
            activity.loadRecordsByCode("009", activity.pageIndex, true);
        }else {
            // Other codes are prefixed with "00", e.g. "12" becomes "0012".
            activity.loadRecordsByCode("00" + activity.stateCode, activity.pageIndex, true);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0){
    	
    }
}
