/*
 * Click listener that starts MyVoucherActivity from NewsCenterActivity with a fresh intent,
 * whichever view was clicked; the activity reference is fixed at construction.
 */
package com.melnorel.activity;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.serviceapp.MyVoucherActivity;

final class OpenMyVoucherListener implements View.OnClickListener {

    final NewsCenterActivity newsCenterActivity;
    OpenMyVoucherListener(NewsCenterActivity newscenteractivity)
    {
        super();
        newsCenterActivity = newscenteractivity;
    }
    public void onClick(View v){

    	  Intent intent = new Intent();
		   intent.setClass(newsCenterActivity, MyVoucherActivity.class);
		   newsCenterActivity.startActivity(intent);
    }
}
