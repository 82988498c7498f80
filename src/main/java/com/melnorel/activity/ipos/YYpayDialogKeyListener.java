/*
 * Consumes the search and back keys by returning true, so the dialog's default handling never sees
 * them. All other keys return false and are processed normally.
 */
package com.melnorel.activity.ipos;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class YYpayDialogKeyListener implements DialogInterface.OnKeyListener
{
	final IposYYpayAc	activity;

	YYpayDialogKeyListener(final IposYYpayAc activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event)
	{
		if ((KeyEvent.KEYCODE_SEARCH == keyCode) || (KeyEvent.KEYCODE_BACK == keyCode))
		{
			return true;
		}
		return false;
	}
}
