/*
 * Opens the voucher screen, MyVoucherActivity, when the attached view is clicked; nothing from the
 * current list or selection is passed along.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

/**
 * 购物券监听器
 */
final class VoucherClickListener2 implements View.OnClickListener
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
	VoucherClickListener2 (MyElectronicAc activity)
	{
		this.activity = activity;
	}
	@Override
	public final void onClick(View arg0)
	{
		Intent i = new Intent();
		i.setClass(activity, MyVoucherActivity.class);
		activity.startActivity(i);
	}

}
