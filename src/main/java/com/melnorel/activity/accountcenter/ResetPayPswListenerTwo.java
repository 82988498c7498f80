/*
 * Subclass of ResetPayPswBase built with marker byte 0, also keeping the activity reference.
 */
package com.melnorel.activity.accountcenter;

final class ResetPayPswListenerTwo extends ResetPayPswBase {

    final ResetPayPswDirectActivity activity;
    ResetPayPswListenerTwo(ResetPayPswDirectActivity value) {
        super(value, ((byte)0));
        this.activity = value;
    }
}
