/*
 * Callback interface with one method that takes no arguments and returns nothing.
 */
package com.talrolor.pay.ui;

public interface GeneralCallback {
	public void generalIntefaceMethod();
}
