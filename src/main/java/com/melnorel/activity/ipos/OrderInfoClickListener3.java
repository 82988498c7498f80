package com.melnorel.activity.ipos;

import android.view.View;

/**
 * On click, shows the activity's orderInfo through showOrderInfoOneDialog, using a fixed
 * voice-payment title string.
 */
final class OrderInfoClickListener3 implements View.OnClickListener
{
	final IposYYpayAc	activity;

	OrderInfoClickListener3(final IposYYpayAc activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(final View arg0)
	{
		activity.showOrderInfoOneDialog(activity, activity.orderInfo, "语音支付付款：");
	}
}
