/*
 * ValidationRegistAc handler that only keeps the activity reference; every behavior is inherited
 * from ValidationRegistAcBaseHandler.
 */
package com.melnorel.activity.login;

final class ValidationRegistAcHandler extends ValidationRegistAcBaseHandler {
	final ValidationRegistAc activity;

	ValidationRegistAcHandler(ValidationRegistAc activity) {
		super(activity, (byte) 0);
		this.activity = activity;
	}
}
