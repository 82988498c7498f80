/*
 * Reacts to the coupon state spinner. It colours the selected label, hides the submit bar, records
 * the position as accountType, then reloads the list for the chosen state. Positions 0, 1 and 2
 * map to state codes "U", "A" and "E". Each clears both lists, resets the list state, zeroes the
 * page offset and loads page 1. When skipQuery is set, the reload is skipped once and the flag is
 * cleared, which lets the tab listeners change the selection without a second query.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.melnorel.R;

final class CouponTypeSelectListener implements AdapterView.OnItemSelectedListener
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
	CouponTypeSelectListener (MyElectronicAc activity)
	{
		this.activity = activity;
	}
	@Override
	public final void onItemSelected(
			AdapterView<?> parent, View view, int position,
			long id)
	{
		// Spinner 选字符串颜色
		TextView tv = (TextView) view;   
        // The selected view can be null, so the colouring is guarded.
        if (tv != null) 
        {   
        	tv.setTextColor(activity.
        			getResources().
        			getColor(R.color.spinner_back));   
        }
		activity.submitLayout.setVisibility(View.GONE);
		activity.accountType = position;
		if (activity.skipQuery)
		{
			activity.skipQuery = false;
		}
		else
		{
			// Positions beyond 2 only update accountType and hide the submit bar.
			if (position == 0 )
			{
				activity.filteredList.clear();
				activity.itemList.clear();

				activity.resetListState(activity);
				
				activity.stateCode = "U";
				activity.pageOffset = 0;
				activity.loadPage(1,"U",true);
			}
			else if (position == 1 )
			{
				activity.filteredList.clear();
				activity.itemList.clear();
				
				activity.resetListState(activity);
								
				activity.stateCode = "A";
				activity.pageOffset = 0;
				activity.loadPage(1,"A",true);
			}
			else if (position == 2)
			{
				activity.filteredList.clear();
				activity.itemList.clear();
				
				activity.resetListState(activity);
				
				activity.stateCode = "E";
				activity.pageOffset = 0;
				activity.loadPage(1,"E",true);
			}
		}
	}
	@Override
	public final void onNothingSelected(AdapterView<?> arg0)
	{
	}
}
