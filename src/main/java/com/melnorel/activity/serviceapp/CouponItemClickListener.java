/*
 * Opens a detail screen for a tapped coupon row according to its bonsts status. "U" and "E" open
 * Myelectronicuse with a plain start. "A" opens Myelectronicnouse with request code 6, and "W"
 * opens MyelectronicTransingAc with request code 8. Other statuses do nothing. The row map is
 * passed as the detail extra.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class CouponItemClickListener implements AdapterView.OnItemClickListener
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
	CouponItemClickListener (MyElectronicAc activity)
	{
		this.activity = activity;
	}
	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3)
	{
		// 位置超出数据范围时不处理
		if(arg2<activity.itemList.size())
		{
			HashMap<String, String> tempHashMap = (HashMap<String, String>) activity.itemList.get(arg2);
			// Each row map must carry bonsts, since equals is called on its value.
			if (tempHashMap.get("bonsts").equals("U"))
			{
				Intent intent = new Intent();
				intent.putExtra("detail",tempHashMap);
				intent.setClass(activity, Myelectronicuse.class);
				activity.startActivity(intent);
			}
			else if (tempHashMap.get("bonsts").equals("A"))
			{
				Intent intent = new Intent();
				intent.putExtra("detail",tempHashMap);
				intent.setClass(activity, Myelectronicnouse.class);
				activity.startActivityForResult(intent,6);
			}
			else if (tempHashMap.get("bonsts").equals("W"))
			{
				Intent intent = new Intent();
				intent.putExtra("detail",tempHashMap);
				intent.setClass(activity, MyelectronicTransingAc.class);
				activity.startActivityForResult(intent,8);
			}
			else if (tempHashMap.get("bonsts").equals("E"))
			{
				Intent intent = new Intent();
				intent.putExtra("detail",tempHashMap);
				intent.setClass(activity, Myelectronicuse.class);
				activity.startActivity(intent);
			}
		}
	}

}
