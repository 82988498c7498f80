package com.melnorel.activity.ipos;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener for the upgrade dialog in ShortcutOldIdHandler. It returns true for key codes 84
 * and 4, which consumes them so the dialog's default handling never sees them, and returns false
 * for every other key.
 */
final class DialogKeyListener2 implements DialogInterface.OnKeyListener
{
	final ShortcutOldIdHandler	owner;

	DialogKeyListener2(final ShortcutOldIdHandler owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public final boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event)
	{
		return 84 == keyCode || 4 == keyCode ? true : false;
	}
}
