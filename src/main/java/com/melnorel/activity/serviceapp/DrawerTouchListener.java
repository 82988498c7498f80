/*
 * Closes the sliding drawer with an animation as soon as the watched view is pressed or dragged.
 */
package com.melnorel.activity.serviceapp;

import android.view.MotionEvent;
import android.view.View;

final class DrawerTouchListener implements View.OnTouchListener
{
	/**
	 * 外部类对象
	 */
	final MyElectronicAc   activity;

	/**
	 * 构造函数 
	 * 
	 * @param activity
	 */
	DrawerTouchListener (MyElectronicAc activity)
	{
		this.activity = activity;
	}
	@Override
	public final boolean onTouch(View arg0, MotionEvent arg1)
	{
		if (arg1.getAction() ==  MotionEvent.ACTION_MOVE)
		{
			activity.slidingDrawer.animateClose();
		}
		else if (arg1.getAction() ==  MotionEvent.ACTION_DOWN)
		{
			activity.slidingDrawer.animateClose();
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
	

	
}
