/*
 * Sets up the expanded drawer. It records the open state in config, switches the handle image,
 * sizes the drawer by screen width, then shows the bottom part and hides the title bar. Width
 * bands are checked in this order: 480–539, then 540 and up, then below 320, with 320–479 as the
 * default. Only the title layout height sets the top margin here.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;
import android.widget.LinearLayout;

import com.melnorel.R;
import com.melnorel.widget.OnDrawerOpenedListener;

final class DrawerOpenedHandler implements OnDrawerOpenedListener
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
	DrawerOpenedHandler (MyElectronicAc activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onDrawerOpened()
	{
		activity.config.setDrawerOpened(true);
		activity.drawerHandle.setBackgroundResource(R.drawable.top_dropup);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
			  LinearLayout.LayoutParams.FILL_PARENT,
			  LinearLayout.LayoutParams.WRAP_CONTENT);
		
		if (activity.config.
				getScreenWidth()>= 480 
			&& activity.config
				.getScreenWidth()< 540)
		{
			// Example: a width of 500 falls in the first band, so a 50-pixel title gives a top
			// margin of 42 and a bottom margin of 78.
			params.setMargins(0, activity.titleLayout.getHeight() - 8,
					0, 78);
		}
		else if (activity.config
				.getScreenWidth()>= 540)
		{
			params.setMargins(0, activity.titleLayout.getHeight() - 8,
					0, 108);
		}
		else if (activity.config.
				getScreenWidth()< 320)
		{
			params.setMargins(0, activity.titleLayout.getHeight() - 3,
					0, 40);
		}
		else 
		{
			// A screen 320 to 479 wide lands here with an offset of 5 and a bottom margin of 55.
			params.setMargins(0, activity.titleLayout.getHeight() - 5,
					0, 55);
		}
		activity.slidingDrawer.setLayoutParams(params);
		activity.drawerBottomLayout.setVisibility(View.VISIBLE);
		activity.drawerTitleLayout.setVisibility(View.GONE);
	}

}
