/*
 * Reset task bound to the reset activity; its behavior comes from ResetLoginAndPayTaskBase, which
 * receives the same activity.
 */
package com.melnorel.activity.login;

final class ResetLoginPasswordHandler extends ResetLoginAndPayTaskBase {

    final ResetLoginAndPayPasswordActivity activity;

	ResetLoginPasswordHandler(ResetLoginAndPayPasswordActivity activity) {
		super(activity);
		this.activity = activity;
	}

}
