/*
 * Starts a new MyElectronicAc from an existing one without finishing the current screen. The
 * intent carries no extras.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

final class RestartClickListener implements android.view.View.OnClickListener {
	final MyElectronicAc activity;

    RestartClickListener(MyElectronicAc myElectronicAc) {
        super();
    	activity = myElectronicAc;
    }

    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, MyElectronicAc.class);
		activity.startActivity(intent);
    }
}
