/*
 * Click listener that starts MyElectronicAc from NewsCenterActivity with a fresh intent, whichever
 * view was clicked; the activity reference is fixed at construction.
 */
package com.melnorel.activity;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.serviceapp.MyElectronicAc;

final class OpenMyElectronicListener implements View.OnClickListener{

    final NewsCenterActivity newsCenterActivity;
    OpenMyElectronicListener(NewsCenterActivity newscenteractivity)
    {
        super();
        newsCenterActivity = newscenteractivity;
    }
    public void onClick(View v){

    	   Intent intent = new Intent();
		   intent.setClass(newsCenterActivity, MyElectronicAc.class);
		   newsCenterActivity.startActivity(intent);
    }
}
