/*
 * Holds one reply table and hands it to the detail screen's showMerchants when run.
 * IPosPayDetailHandler creates one for each message and passes it to generalIntefaceMethod.
 */
package com.melnorel.activity.ipos;

import com.talrolor.pay.ui.GeneralCallback;

import java.util.Hashtable;

final class IPosPayDetailCallback implements GeneralCallback
{

	final IPosPayDetailHandler handler;
	
	@SuppressWarnings("unchecked")
	private final Hashtable retTable ;
	@SuppressWarnings("unchecked")
	IPosPayDetailCallback(IPosPayDetailHandler handler,Hashtable retTable) 
	{
		this.handler=handler;
		this.retTable = retTable;
	}

	@Override
	public final void generalIntefaceMethod() {
		
		handler.activity.showMerchants(retTable);
		
	}


}
