/*
 * Drives paged loading. Each message either hides the footer once loadedCount equals totalCount,
 * or calls loadRecordPage with loadedCount+1 as a string.
 */
package com.melnorel.activity.accountcenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class PollHandler extends Handler{
	 
	PollHandler(AccRecordDetailActivity activity){
		this.activity = activity;
	}
	
	final AccRecordDetailActivity activity;
	 @Override
	 public final void handleMessage(Message msg) {
         // process incoming messages here
    	// 在这里加入判断拉取完成
    	if (activity.loadedCount == activity.totalCount) {
    		activity.footerLayout.setVisibility(View.GONE);
    	} else {
			// For example, loadedCount 2 and totalCount 5 pass "3"; the stop test is exact
			// equality.
			AccRecordDetailActivity.loadRecordPage(activity, String.valueOf(activity.loadedCount+1));		
    	}
    	super.handleMessage(msg);
    }
}
