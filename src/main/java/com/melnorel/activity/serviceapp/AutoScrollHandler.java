/*
 * Each message loads the next page of MyElectronicAc's list while its sliding drawer is closed.
 * Once pageOffset equals lastTotal, the progress layout is hidden instead. A message that arrives
 * while the drawer is open does nothing.
 */
package com.melnorel.activity.serviceapp;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class AutoScrollHandler extends Handler {
	final MyElectronicAc activity;

    AutoScrollHandler(MyElectronicAc myElectronicAc) {
        super();
        activity = myElectronicAc;
        }

    public final void handleMessage(Message msg) {
        if(!activity.slidingDrawer.isOpened())
        {
            if(activity.pageOffset == activity.lastTotal.intValue()){
               activity.progressLayout.setVisibility(View.GONE);
            }else{
            	activity.loadPage(activity.pageOffset + 1, activity.stateCode, false);
            }
        }
        super.handleMessage(msg);
    }

    
}
