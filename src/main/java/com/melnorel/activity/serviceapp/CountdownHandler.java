package com.melnorel.activity.serviceapp;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class CountdownHandler extends Handler {
	final ChargeBackAc activity;

    CountdownHandler(ChargeBackAc chargeBackAc) {
        super();
        activity = chargeBackAc;
    
    }

    /**
     * Each message loads the next page until currentPage reaches totalPages, then hides the progress
     * layout. 8 is View.GONE.
     */
    public final void handleMessage(Message msg) {
        if(activity.currentPage == activity.totalPages.intValue())
        {
            activity.progressLayout.setVisibility(View.GONE);
        } else
        {
            activity.loadPage(activity.currentPage + 1, false);
        }
        super.handleMessage(msg);
    }

    
}
