/*
 * Declares one callback, onTouchingLetterChanged, taking a single string argument.
 */
package com.melnorel.widget;

public interface OnLetterChangedListener {
	public void onTouchingLetterChanged(String s);
}
