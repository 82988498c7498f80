/*
 * Reacts to messages posted for the beam screen: only what code 1 acts, showing the configured
 * mobile number in a long toast and printing a fixed log line, and every other code returns
 * without effect.
 */
package com.melnorel.activity.serviceapp;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class BeamMessageHandler extends Handler
{

    BeamMessageHandler(NfcBeamActivity nfcbeamactivity)
    {
        activity = nfcbeamactivity;
    }

    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            return;

        case 1:
            Toast.makeText(activity.getApplicationContext(), activity.appConfig.getMobileNo(), Toast.LENGTH_LONG).show();
            System.out.println("\u624B\u673A\u53F7\u7801\u5DF2\u7ECFAndroid \u5171\u4EAB\u51FA\u53BB\u4E86");
            break;
        }
    }

    final NfcBeamActivity activity;
}
