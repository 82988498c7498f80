/*
 * Starts the pay-password reset check on the cashier desk for the mobile number stored in config,
 * passing true and null as the last arguments.
 */
package com.melnorel.activity.ipos;

import android.view.View;

final class ResetPayPswClickListener2 implements View.OnClickListener 
{

	final IposCashierDeskAllPaymentActivity activity;
	
	ResetPayPswClickListener2(IposCashierDeskAllPaymentActivity activity)
	{
		this.activity=activity;
	}

	@Override
	public final void onClick(View v) 
	{
		activity.checkResetPayPsw(activity.context,activity.config.getMobileNo(),true,null);
		
	}

}
