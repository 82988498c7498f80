/*
 * Task bound to the login-only reset activity. Its behaviour comes from ResetLoginPswTaskBase, and
 * this subclass stores the activity.
 */
package com.melnorel.activity.login;

final class ResetLoginSmsCodeTask extends ResetLoginPswTaskBase {
    final ResetLoginPswActivity activity;

    ResetLoginSmsCodeTask(ResetLoginPswActivity resetLoginPswActivity) {
        super(resetLoginPswActivity, (byte) 0);
        this.activity = resetLoginPswActivity;
    }
}
