/*
 * Positive-button listener for Cvv2HelpClickListener's dialog; its body is empty because
 * AlertDialog dismisses itself after a button's listener runs.
 */
package com.melnorel.activity.ipos;

import android.content.DialogInterface;

final class Cvv2DialogOkListener
    implements android.content.DialogInterface.OnClickListener
{

	final Cvv2HelpClickListener helpListener;

	Cvv2DialogOkListener(Cvv2HelpClickListener cvv2helpclicklistener)
	{
		helpListener = cvv2helpclicklistener;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
	}
}
