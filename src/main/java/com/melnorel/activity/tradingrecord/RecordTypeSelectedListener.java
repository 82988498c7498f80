/*
 * Handles a choice in RecordActivity's record-type spinner. It colours the chosen item, stores the
 * position, empties the loaded records and resets paging to page 1, then starts the query that
 * matches the position. Positions 2, 3 and 5 need a real-name flag of "01" or "02" and call
 * realName instead of querying otherwise. The list adapter is notified after the query call
 * returns.
 */
package com.melnorel.activity.tradingrecord;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.melnorel.R;
import com.talrolor.pay.ui.PayUtil;
import com.talrolor.pay.util.UiHelper;

final class RecordTypeSelectedListener
  implements AdapterView.OnItemSelectedListener
{
  RecordTypeSelectedListener(RecordActivity activity)
  {
    this.activity = activity;

  }

  public final void onItemSelected(AdapterView arg0, View arg1, int arg2, long arg3)
  {
    ((TextView)arg1).setTextColor(activity.getResources().getColor(
      R.color.spinner_back));
    activity.selectedPosition = arg2;

    activity.recordType = arg2;
    if (this.activity.pageRecords.size() > 0) {
      this.activity.pageRecords.clear();
    }

    // Paging restarts before any query runs: currentPage 1, lastPage 0 and totalRecord 0.
    this.activity.currentPage = 1;
    this.activity.lastPage = 0;
    this.activity.totalRecord = 0;
    
     
    if (arg2 == 1) {
      PayUtil.toStatusCode(arg2);
      this.activity.queryTransactions(this.activity.currentPage, true);
    } else if (arg2 == 4) {
      this.activity.queryBills(this.activity.currentPage, true);
    } else if (arg2 == 5) {
    	// getRealNameFlag() must be non-null. "01" and "02" pass, and any other value is routed to
    	// realName.
    	if(this.activity.appConfig.getRealNameFlag().equals("01") || this.activity.appConfig.getRealNameFlag().equals("02")){
    		this.activity.queryTransfers(this.activity.currentPage, true);
    	}else{
    		this.activity.realName(this.activity);
    	}
    } else if (arg2 == 0) {
      this.activity.queryTxnDetails(this.activity.currentPage, true);
    } else if (arg2 == 2) {
      if(this.activity.appConfig.getRealNameFlag().equals("01") || this.activity.appConfig.getRealNameFlag().equals("02")){
    	this.activity.queryByStatus("P", this.activity.currentPage, true);
      }else{
    	  this.activity.realName(this.activity);
      }
    } else if (arg2 == 3) {
      if(this.activity.appConfig.getRealNameFlag().equals("01") || this.activity.appConfig.getRealNameFlag().equals("02")){
    	  this.activity.queryByStatus("R", this.activity.currentPage, true);
      }else{
    	  this.activity.realName(this.activity);
      }
    } else if (this.activity.recordType == 6) {
      this.activity.queryLotteryRecords(this.activity.currentPage, true);
    } else if (this.activity.recordType == 7) {
      // Positions 7, 8 and 9 pass the fixed codes "001", "002" and "005" in place of a page
      // number.
      this.activity.queryUtilityPayments("001", true);
    } else if (this.activity.recordType == 8) {
      this.activity.queryUtilityPayments("002", true);
    } else if (this.activity.recordType == 9) {
      this.activity.queryUtilityPayments("005", true);
    } else if (this.activity.recordType == 10) {
      this.activity.queryRecordsByDate(this.activity.currentPage, true);
    } else if(this.activity.recordType == 15) {
    	UiHelper.showConfirmDialog(this.activity, "接口暂未开通！", "温馨提示");
    } else {
      UiHelper.showConfirmDialog(this.activity, "接口暂未开通！", "温馨提示");
    }

    // Skipped while the adapter is still null.
    if (this.activity.adapter != null)
      this.activity.adapter.notifyDataSetChanged();
  }

  public final void onNothingSelected(AdapterView adapterview)
  {
  }

  final RecordActivity activity;
}
