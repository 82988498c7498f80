/*
 * Caches the views of one coupon row so that CouponListAdapter looks them up once per inflated
 * view; the holder is stored as the view's tag.
 */
package com.melnorel.activity.serviceapp;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

public final class ViewHolder
{
	/** 余额*/
	 TextView chargeText;

	/** 日期*/
	 TextView dateText;
	 
	/** 商家名称*/
	 TextView busyNameText;
	 
	 /** 单选钮*/ 
	 RadioButton checkBox;
	 
	 /**
	  * The arrow area is shown outside selection mode and hidden while the radio buttons are
	  * shown.
	  */
	 LinearLayout arrowLayout;
	/**
	 * 外部类对象
	 */
	 final MyElectronicAc activity;
	 
	 public ViewHolder(MyElectronicAc activity)
	 {
		 this.activity = activity;
	 }
}
