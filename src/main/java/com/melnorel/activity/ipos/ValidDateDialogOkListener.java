/*
 * Positive-button listener for ValidDateHelpClickListener's dialog; the empty body relies on
 * AlertDialog dismissing itself after the button's listener returns.
 */
package com.melnorel.activity.ipos;

import android.content.DialogInterface;

final class ValidDateDialogOkListener
	implements android.content.DialogInterface.OnClickListener
{

	final ValidDateHelpClickListener helpListener;

	ValidDateDialogOkListener(ValidDateHelpClickListener validdatehelpclicklistener)
	{
		helpListener = validdatehelpclicklistener;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
	}
}
