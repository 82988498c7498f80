/*
 * On click, either sends the user to real-name verification or opens ChargeItemInfoAc with a
 * bundle describing the selected record. The four strings fixed at construction go into the bundle
 * alongside values read from the activity's tradeBean. The status is always sent as "W5" with the
 * label "等待收款" (awaiting receipt).
 */
package com.melnorel.activity.tradingrecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melnorel.activity.serviceapp.ChargeItemInfoAc;

/**
 * 付款.onClick()
 */
final class PayOrderClickListener implements View.OnClickListener {
    final RecordDetailActivity activity;

    private final String startTime;
    private final String failureTime;
    private final String payReason;
    private final String tradeType;
    /**
     * 付款.onClick()
     */
    PayOrderClickListener(RecordDetailActivity paramRecordDetailActivity,
    		String startTime,String failureTime,String payReason,String tradeType) {
        activity = paramRecordDetailActivity;
        this.startTime = startTime;
        this.failureTime = failureTime;
        this.payReason = payReason;
        this.tradeType = tradeType;
    }

    public final void onClick(View paramView)
    {
    	 // Only real-name status "01" or "02" continues to the payment screen; every other value
    	 // goes to activity.realName.
    	 if (!activity.appConfig.getRealNameStatus().equals("01")&&!activity.appConfig.getRealNameStatus().equals("02"))
    	 {
    		   activity.realName(activity);
    	 }else
    	 {
	      	 Intent localIntent = new Intent();
	      	 Bundle localBundle = new Bundle();
	      	 localBundle.putString("ordno", activity.tradeBean.getOrderRef());
	         localBundle.putString("payphonnum", activity.tradeBean.getEndTime());
	         // Drops the final character of the trade note, so "12.50A" becomes "12.50". An empty
	         // note makes substring throw StringIndexOutOfBoundsException.
	         localBundle.putString("paycharge", activity.tradeBean.getTradeNote().substring(0, activity.tradeBean.getTradeNote().length()-1));
	         localBundle.putString("startdata",activity.tradeBean.getTradeTime());
	         localBundle.putString("starttime",startTime);
	         // trndt, rcvdt and rcvtm are always sent as empty strings.
	         localBundle.putString("trndt", "");
	         localBundle.putString("failturedata",failureTime);
	         localBundle.putString("failtureTime",startTime);
	         localBundle.putString("paywhy",payReason);
	         localBundle.putString("trctyp", tradeType);
	         localBundle.putString("rcvdt", "");
	         localBundle.putString("rcvtm", "");
	         localBundle.putString("ordstsnm", "等待收款");
	         localBundle.putString("ordsts", "W5");
	         localBundle.putString("is_record", "yes");
	         localIntent.putExtras(localBundle);
	         localIntent.setClass(activity, ChargeItemInfoAc.class);
	         activity.startActivity(localIntent);
    	 }
    }
}
