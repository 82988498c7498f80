/*
 * Routes a click on the real-name row by the stored real-name status. "00" opens
 * RealNameCertiActivity and "01" opens RealNameAuthenticationInfoActivity. "02" makes the row stop
 * taking clicks and focus, and any other status does nothing.
 */
package com.melnorel.activity.tradingrecord;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.melnorel.activity.accountcenter.RealNameAuthenticationInfoActivity;
import com.melnorel.activity.accountcenter.RealNameCertiActivity;

/**
 * 实名验证.onClick()
 */
final class RealNameClickListener2 implements View.OnClickListener {
    /**
     * Row passed in at construction; only the "02" branch touches it.
     */
    private final RelativeLayout realalyout;
    final AdvanedSearchRetActivity activity;

    /**
     * 实名验证.onClick()
     */
    RealNameClickListener2(AdvanedSearchRetActivity paramAdvanedSearchRetActivity,
            RelativeLayout paramRelativeLayout) {
        activity = paramAdvanedSearchRetActivity;
        realalyout = paramRelativeLayout;
    }

    public final void onClick(View paramView) {
    	if(activity.appConfig.getRealNameStatus().equals("00")){
    		Intent localIntent = new Intent();
    		localIntent.setClass(activity, RealNameCertiActivity.class);
			activity.startActivity(localIntent);
    	}else if(activity.appConfig.getRealNameStatus().equals("02")){
    		// Once set, the row stops responding to clicks until another call makes it clickable
    		// again.
    		realalyout.setClickable(false);
    		realalyout.setFocusable(false);
    	}else if(activity.appConfig.getRealNameStatus().equals("01")){
    		Intent localIntent = new Intent();
    		localIntent.setClass(activity, RealNameAuthenticationInfoActivity.class);
    		activity.startActivity(localIntent);
    	}
    }
}
