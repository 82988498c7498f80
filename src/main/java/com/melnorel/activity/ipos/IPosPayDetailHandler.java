/*
 * Receives reply messages for IPosPayDetailActivity. It casts msg.obj to a Hashtable and hands it,
 * wrapped in an IPosPayDetailCallback, to the activity's generalIntefaceMethod with the message.
 */
package com.melnorel.activity.ipos;

import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class IPosPayDetailHandler extends PayMessageHandler 
{

	final IPosPayDetailActivity activity;

	private IPosPayDetailHandler(IPosPayDetailActivity activity) 
	{
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; it only gives this package-visible constructor a signature
	 * distinct from the private one.
	 */
	IPosPayDetailHandler(IPosPayDetailActivity activity, byte marker) 
	{
		this(activity);
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void handleMessage(android.os.Message msg) 
	{
		super.handleMessage(msg);
			Hashtable retTable = (Hashtable)msg.obj;
	
			activity.generalIntefaceMethod(new IPosPayDetailCallback(this,retTable), msg, activity);
	
	}
	
	
}
