/*
 * Takes the server reply to a linking submit and passes it through the activity's
 * generalIntefaceMethod. The callback later calls showSureRelevance with the reply table.
 */
package com.melnorel.activity.accountcenter;

import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class RelevanceResponseHandler extends PayMessageHandler {

    final RelevanceRealNameActivity activity;
    private RelevanceResponseHandler(RelevanceRealNameActivity value) {
        super();
        this.activity = value;
    }

    RelevanceResponseHandler(RelevanceRealNameActivity value, byte marker) {
        this(value);
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // Clears the busy flag set by RelevanceSubmitClickListener before anything else, so a new
        // submit is possible even if handling the reply throws.
        this.activity.appConfig.setBusy(false);
        Hashtable result = (Hashtable)message.obj;
        // The message goes along too, so generalIntefaceMethod can decide whether the callback
        // runs.
        this.activity.generalIntefaceMethod(new RelevanceResultCallback(this, result), message, this.activity);
    }
}
