/*
 * Switches the coupon screen to the transfer tab (listMode 2) and loads the first page of "W"
 * coupons. skipQuery is set on every click, even when the tab is already active, so the next
 * spinner selection will not reload. activeMode is cleared and the spinner hidden, both lists are
 * emptied, and the page offset is reset before the load.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

final class TransferTabClickListener implements View.OnClickListener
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
	TransferTabClickListener (MyElectronicAc activity)
	{
		this.activity = activity;
	}
	@Override
	public final void onClick(View arg0)
	{
		activity.skipQuery = true;
		if (activity.listMode != 2)
		{
			activity.listMode = 2;
			activity.highlightTab(2);
			
			activity.resetListState(activity);
			
			activity.stateSpinner.setVisibility(View.GONE);
			
			activity.activeMode = false;
			
			activity.submitLayout.setVisibility(View.GONE);
			
			activity.filteredList.clear();
			activity.itemList.clear();
			
			activity.pageOffset = 0;
			
			activity.stateCode = "W";
			activity.loadPage(1,"W",true);	
			activity.setListBottomMargin(false);
		}
	}

}
