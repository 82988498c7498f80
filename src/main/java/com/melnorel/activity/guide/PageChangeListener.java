/*
 * Callback with no arguments, fired when the displayed page changes.
 */
package com.melnorel.activity.guide;

public interface PageChangeListener
{
	public abstract void onChanged();
}
