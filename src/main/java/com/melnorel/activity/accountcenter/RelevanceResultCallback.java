package com.melnorel.activity.accountcenter;

import com.talrolor.pay.ui.GeneralCallback;

import java.util.Hashtable;

/**
 * Holds the reply table so generalIntefaceMethod can hand it to showSureRelevance on the owner's
 * activity.
 */
final class RelevanceResultCallback implements GeneralCallback {

    private final Hashtable result;
    final RelevanceResponseHandler owner;

    RelevanceResultCallback(RelevanceResponseHandler owner, Hashtable result) {
        super();
        this.owner = owner;
        this.result = result;
    }

    public final void generalIntefaceMethod() {
        RelevanceRealNameActivity.showSureRelevance(this.owner.activity, result);
    }
}
