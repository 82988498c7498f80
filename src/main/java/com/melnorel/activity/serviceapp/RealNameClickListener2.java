/*
 * Routes a tap on the real-name row according to the status string stored in the activity's
 * config.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.melnorel.activity.accountcenter.RealNameAuthenticationInfoActivity;
import com.melnorel.activity.accountcenter.RealNameCertiActivity;

final class RealNameClickListener2 implements android.view.View.OnClickListener {
	final MyElectronicAc activity;
    private final RelativeLayout layout;

    RealNameClickListener2(MyElectronicAc myElectronicAc, RelativeLayout relativeLayout) {
        super();
    	activity = myElectronicAc;
        layout = relativeLayout;
    }

    public final void onClick(View v) {
    	// "00" opens RealNameCertiActivity and "01" opens RealNameAuthenticationInfoActivity. For
    	// "02" the row is made non-clickable and non-focusable, so it stops handling taps. Any
    	// other status does nothing.
    	if(activity.config.getRealNameStatus().equals("00")){
    		Intent intent = new Intent();
			intent.setClass(activity, RealNameCertiActivity.class);
			activity.startActivity(intent);
		}else if(activity.config.getRealNameStatus().equals("02")){
			layout.setClickable(false);
			layout.setFocusable(false);
		}else if(activity.config.getRealNameStatus().equals("01")){
			Intent intent = new Intent();
			intent.setClass(activity, RealNameAuthenticationInfoActivity.class);
			activity.startActivity(intent);
		}


    }

    
}
