/*
 * A second ValidationRegistAc handler that adds no methods; it stores the activity and inherits
 * the rest.
 */
package com.melnorel.activity.login;

final class ValidationRegistAcOtherHandler extends ValidationRegistAcBaseHandler {
	final ValidationRegistAc activity;

	ValidationRegistAcOtherHandler(ValidationRegistAc activity) {
		super(activity, (byte) 0);
		this.activity = activity;
	}
}
