/*
 * Callback run after a password-change reply; it takes the activity from its owning
 * ChangePswHandler and passes it to the static ChangeLoginPswActivity.onPasswordChanged.
 */
package com.melnorel.activity.accountcenter;

import com.talrolor.pay.ui.GeneralCallback;

import java.util.Hashtable;

final class ChangePswCallback implements GeneralCallback {

	ChangePswCallback(ChangePswHandler changepswhandler, Hashtable hashtable) {
		owner = changepswhandler;
		response = hashtable;
	}

	public final void generalIntefaceMethod() {
		ChangeLoginPswActivity changeloginpswactivity = owner.activity;
		Hashtable hashtable = response;
		ChangeLoginPswActivity.onPasswordChanged(changeloginpswactivity);
	}

	private final Hashtable response;
	final ChangePswHandler owner;
}
