/*
 * Holds one reply table and passes it to IPosPayingConfrimAc.showPaySuccess when run.
 * PayingConfirmHandler builds one for each reply message.
 */
package com.melnorel.activity.ipos;

import com.talrolor.pay.ui.GeneralCallback;

import java.util.Hashtable;

final class PayingConfirmCallback implements GeneralCallback
{

	final PayingConfirmHandler handler;
	
	@SuppressWarnings("unchecked")
	private final Hashtable retTable ;
	@SuppressWarnings("unchecked")
	PayingConfirmCallback(PayingConfirmHandler handler,Hashtable retTable) 
	{
		this.handler=handler;
		this.retTable = retTable;
	}

	@Override
	public final void generalIntefaceMethod() {
		
		handler.activity.showPaySuccess(retTable);
		
	}


}
