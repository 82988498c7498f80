/*
 * Receives confirm-payment replies for IPosPayingConfrimAc. It clears the busy flag and passes the
 * reply table, wrapped in a PayingConfirmCallback, to generalIntefaceMethod.
 */
package com.melnorel.activity.ipos;

import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class PayingConfirmHandler extends PayMessageHandler 
{
	final IPosPayingConfrimAc activity;
	
	private PayingConfirmHandler(IPosPayingConfrimAc activity)
	{
		this.activity = activity;
	}

	PayingConfirmHandler(IPosPayingConfrimAc activity, byte marker)
	{
		this(activity);
	}

	@Override
	public final void handleMessage(android.os.Message msg) 
	{
		super.handleMessage(msg);
		
		// Busy is cleared before the reply is handled, whatever its kind, so
		// PayingConfirmClickListener accepts clicks again.
		activity.config.setBusy(false);
		@SuppressWarnings("unchecked")
		final Hashtable retTable = (Hashtable)msg.obj;
	
		activity.generalIntefaceMethod(new PayingConfirmCallback(this,retTable), msg, activity);
	}

}
