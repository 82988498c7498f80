/*
 * Keeps only one radio button checked across the list rows. When a button is checked, this enables
 * submit, unchecks the previously selected button found by its view id, and records the new id as
 * selectedPosition. The adapter sets each id to the row position. Unchecked events do nothing
 * here.
 */
package com.melnorel.activity.serviceapp;

import android.widget.CompoundButton;
import android.widget.RadioButton;

final class CouponCheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
	/**
	 * 外部类对象
	 */
	final CouponListAdapter   adapter;

	/**
	 * 构造函数 
	 * 
	 * @param adapter
	 */
	CouponCheckedChangeListener (CouponListAdapter adapter)
	{
		this.adapter = adapter;
	}
	@Override
	public final void onCheckedChanged(CompoundButton arg0, 
			boolean isChecked)
	{
		if(isChecked)
		{
			adapter.activity.submitButton.setEnabled(true);
			// 取消之前选中的按钮
			if (adapter.activity.selectedPosition != -1)
			{
				// findViewById returns null when no visible row has that id, for example after
				// scrolling, hence the null check.
				RadioButton tempButton = 
					(RadioButton)adapter.activity.stateList.
						findViewById(adapter.activity.selectedPosition);
				if (tempButton != null)
				{
					tempButton.setChecked(false);
				}
			}
			// 重新记录；
			adapter.activity.selectedPosition = arg0.getId();
			RadioButton tempB = 
				(RadioButton)adapter.activity.stateList.findViewById(
						adapter.activity.selectedPosition);
			// Re-checks the newly recorded button by id in case it is not checked.
			if (tempB != null)
			{
				if (!tempB.isChecked())
				{
					tempB.setChecked(true);
				}
			}
		}
	}

	


}
