/*
 * Receives messages for NFC_ServiceappActivity. Only what == 1 has an effect, and it just prints a
 * console line; every other code is ignored.
 */
package com.melnorel.activity.serviceapp;

import android.os.Handler;
import android.os.Message;

/**
 * NFC-service 消息通知handler
 */
final class NfcServiceHandler extends Handler {
    final NFC_ServiceappActivity activity;

    NfcServiceHandler(NFC_ServiceappActivity serviceActivity){
        activity = serviceActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        // Code 1 only logs to standard output; no UI or activity state changes.
        case 1:
            System.out.println("手机号码已经Android 共享出去了");
            break;

        default:
            break;
        }
    }
}
