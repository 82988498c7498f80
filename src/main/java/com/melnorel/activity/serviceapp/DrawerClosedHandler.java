/*
 * Restores the layout when the sliding drawer closes. It records the closed state in config,
 * switches the handle image, hides the drawer's bottom part, shows its title bar and places the
 * drawer below the two title areas. The top margin is the summed title heights minus 12 pixels on
 * screens narrower than 320 and minus 15 otherwise. The bottom margin is 55 in both cases.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;
import android.widget.LinearLayout;

import com.melnorel.R;
import com.melnorel.widget.OnDrawerClosedListener;

final class DrawerClosedHandler implements OnDrawerClosedListener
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
	DrawerClosedHandler (MyElectronicAc activity)
	{
		this.activity = activity;
	}
	 @Override 
	 public final void onDrawerClosed() 
	 {
		 //手动关闭
		   activity.config.setDrawerOpened(false);
			activity.drawerHandle.setBackgroundResource(R.drawable.top_dropdown);
			activity.drawerBottomLayout.setVisibility(View.GONE);
			activity.drawerTitleLayout.setVisibility(View.VISIBLE);
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				  LinearLayout.LayoutParams.FILL_PARENT,
				  LinearLayout.LayoutParams.WRAP_CONTENT);
			
			if (activity.config
				.getScreenWidth()< 320)
			{
				// Example: a title of 48 and a drawer title of 40 on a 240-wide screen give a top
				// margin of 48 + 40 - 12 = 76. getHeight returns 0 before layout.
				params.setMargins(0, activity.titleLayout.getHeight() + activity.drawerTitleLayout.getHeight() - 12,
						0, 55);
			}
			else 
			{
				params.setMargins(0, activity.titleLayout.getHeight() + activity.drawerTitleLayout.getHeight() - 15,
						0, 55);
			}
			
			// The new margins take effect only once they are applied to the drawer here.
			activity.slidingDrawer.setLayoutParams(params);
	   } 

}
