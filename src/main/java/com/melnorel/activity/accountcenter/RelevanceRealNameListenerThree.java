/*
 * Subclass of RelevanceRealNameBase built with marker byte 0, also keeping its own reference to
 * the activity.
 */
package com.melnorel.activity.accountcenter;

final class RelevanceRealNameListenerThree extends RelevanceRealNameBase {
    final RelevanceRealNameActivity activity;

    RelevanceRealNameListenerThree(RelevanceRealNameActivity value) {
        super(value, ((byte)0));
        this.activity = value;
    }
}
