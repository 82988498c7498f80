/*
 * Task bound to the combined reset activity. Its behaviour comes from ResetLoginAndPayTaskBase,
 * and this subclass keeps its own reference to the activity.
 */
package com.melnorel.activity.login;

final class ResetLoginAndPayPasswordTask extends ResetLoginAndPayTaskBase {
    final ResetLoginAndPayPasswordActivity activity;

    ResetLoginAndPayPasswordTask(ResetLoginAndPayPasswordActivity resetLoginAndPayPasswordActivity) {
        super(resetLoginAndPayPasswordActivity, (byte) 0);
        this.activity = resetLoginAndPayPasswordActivity;
    }
}
