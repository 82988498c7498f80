/*
 * Switches to the usable tab (listMode 1). It shows the state spinner, sets activeMode, empties
 * both lists and loads page 1 with state "A". skipQuery is set first so that the setSelection(1)
 * call, which selects "A", does not make the spinner listener start a second identical load.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

final class UsableTabClickListener implements View.OnClickListener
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
	UsableTabClickListener (MyElectronicAc activity)
	{
		this.activity = activity;
	}
	@Override
	public final void onClick(View arg0)
	{
		activity.skipQuery = true;
		if (activity.listMode != 1)
		{
			activity.listMode = 1;
			
			activity.highlightTab(1);	
			
			// 设置spinner
			activity.stateSpinner.setVisibility(View.VISIBLE);
			
			activity.resetListState(activity);
			
			activity.submitLayout.setVisibility(View.GONE);
			
			activity.activeMode = true;
			
			activity.filteredList.clear();
			activity.itemList.clear();
			
			// Position 1 matches state "A" in the spinner listener's mapping.
			activity.stateSpinner.setSelection(1);
			
			activity.pageOffset = 0;
			
			activity.stateCode = "A";
			activity.loadPage(1,"A",true);	
			activity.setListBottomMargin(false);
		}
	}
}
