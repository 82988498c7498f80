/*
 * Task bound to the login-only reset activity. Its behaviour comes from ResetLoginPswTaskBase, and
 * this subclass stores the activity.
 */
package com.melnorel.activity.login;

final class ResetLoginNewPasswordTask extends ResetLoginPswTaskBase {
    final ResetLoginPswActivity activity;

    ResetLoginNewPasswordTask(ResetLoginPswActivity resetLoginPswActivity) {
        super(resetLoginPswActivity, (byte) 0);
        this.activity = resetLoginPswActivity;
    }
}
