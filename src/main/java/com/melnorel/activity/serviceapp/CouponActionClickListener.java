/*
 * Handles the submit button under the coupon list, acting on the row at the activity's
 * selectedPosition. When allSelected is set, the button either gifts the coupon (includeAll true)
 * or transfers it, after checking the matching rule value. Otherwise it asks the activity to
 * cancel the transfer. A rule of "-1" allows the action only when bonamt equals curacbal, and any
 * other rule is a minimum balance compared as floats. Both action screens receive the row map as
 * the detailmap extra, and config is flagged before they start.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

import com.talrolor.pay.ui.DialogUtil;

import java.util.HashMap;

final class CouponActionClickListener implements View.OnClickListener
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
	CouponActionClickListener (MyElectronicAc activity)
	{
		this.activity = activity;
	}
	@Override
	public final void onClick(View v)
	{
		// selectedPosition must be a valid index into itemList. The radio button listener sets it
		// from the button id, which the adapter sets to the row position.
		HashMap<String, String> tempMap = (HashMap<String, String>)
								activity.itemList.get(activity.selectedPosition);
		// 转让按钮
		if (activity.allSelected)
		{
			if (activity.includeAll)
			{	
				// 赠送
				if (tempMap.get("giftrule").equals("-1"))
				{
					// This is a string comparison, so "10" and "10.00" count as different amounts.
					if (tempMap.get("bonamt").equals(tempMap.get("curacbal")))
					{
						Intent intent = new Intent();
						intent.putExtra("detailmap", tempMap);
						activity.config.setCouponActionStarted(true);
						intent.setClass(activity,MyelePresentedAc.class);
						activity.startActivity(intent);
					}
					else
					{
						DialogUtil.showAlert(activity,
								"温馨提示", 
								"电子券不允许进行赠送");
					}
				}
				else
				{
					// Example: giftrule "50" with curacbal "30.5" gives 50 > 30.5, so the alert
					// appears; curacbal "50" passes because an equal balance is allowed. A
					// non-numeric value throws NumberFormatException.
					if (Float.parseFloat(
							tempMap.get("giftrule")) > 
						Float.parseFloat(
							tempMap.get("curacbal")))
					{
						DialogUtil.showAlert(activity,
								"温馨提示", 
								"电子券余额需大于等于" + 
								tempMap.get("giftrule") + 
								"才允许进行操作");
					}
					else
					{
						Intent intent = new Intent();
						intent.putExtra("detailmap", tempMap);
						activity.config.setCouponActionStarted(true);
						intent.setClass(activity,MyelePresentedAc.class);
						activity.startActivity(intent);
					}
				}
			}
			else
			{
				// 转让
				if (tempMap.get("transrule").equals("-1"))
				{
					if (tempMap.get("bonamt").equals(tempMap.get("curacbal")))
					{
						// Unlike a gift, a transfer resets the list bottom margin and starts the
						// screen for a result with request code 6, so the activity can react when
						// the transfer screen returns.
						activity.setListBottomMargin(false);
						Intent intent = new Intent();
						intent.putExtra("detailmap", tempMap);
						activity.config.setCouponActionStarted(true);
						intent.setClass(activity,MyelectronicTrans.class);
						activity.startActivityForResult(intent,6);
					}
					else
					{
						DialogUtil.showAlert(activity,
								"温馨提示", 
								"电子券不允许进行转让");
					}
				}
				else
				{
					// This uses the same minimum-balance rule as gifting, read from transrule
					// instead of giftrule.
					if (Float.parseFloat(
							tempMap.get("transrule")) > 
						Float.parseFloat(
							tempMap.get("curacbal")))
					{
						DialogUtil.showAlert(activity,
								"温馨提示", 
								"电子券余额需大于等于" + 
								tempMap.get("transrule") + 
								"才允许进行操作");
					}
					else
					{
						activity.setListBottomMargin(false);
						Intent intent = new Intent();
						intent.putExtra("detailmap", tempMap);
						activity.config.setCouponActionStarted(true);
						intent.setClass(activity,MyelectronicTrans.class);
						activity.startActivityForResult(intent,6);
					}
				}
			}
		}
		else
		{
			// Outside the all-selected mode, the submit button cancels the chosen coupon's
			// transfer.
			activity.cancelTransfer(tempMap);
		}
	}
	
}
