/*
 * Ties a ChangeLoginPswBase to the password-change activity, passing a zero byte to the base
 * constructor.
 */
package com.melnorel.activity.accountcenter;

final class ChangeLoginPswPageHelper extends ChangeLoginPswBase {

	ChangeLoginPswPageHelper(ChangeLoginPswActivity changeloginpswactivity) {
		super(changeloginpswactivity, (byte) 0);
		activity = changeloginpswactivity;
	}

	final ChangeLoginPswActivity activity;
}
