/*
 * Keeps the activity's submitButton enabled only while the watched text is non-empty. Clearing the
 * field disables the button, and typing any character enables it again.
 */
package com.melnorel.activity.ipos;

import android.text.Editable;
import android.text.TextWatcher;

final class ButtonEnableWatcher implements TextWatcher
{
	final IposYYpayAc	activity;

	private ButtonEnableWatcher(final IposYYpayAc activity)
	{
		super();
		this.activity = activity;
	}

	/**
	 * The byte argument is not read. It only selects this package-visible constructor, which
	 * delegates to the private one.
	 */
	ButtonEnableWatcher(final IposYYpayAc activity, final byte ignored)
	{
		this(activity);
	}

	@Override
	public final void afterTextChanged(final Editable s)
	{
		if (s.toString().length() == 0)
		{
			activity.submitButton.setEnabled(false);
		}
		else
		{
			activity.submitButton.setEnabled(true);
		}
	}

	@Override
	public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
	{
	}

	@Override
	public final void onTextChanged(final CharSequence s, final int start, final int before, final int count)
	{
	}
}
