package com.brinofen.b2c.api.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * if the B component has been installed into phone, this broadcast receiver will receive the message.
 */
public class InstallReceiver extends BroadcastReceiver {

    /**
     * the action of intent.
     */
    private static final String ACTION_ADD = "android.intent.action.PACKAGE_ADDED";

    /**
     * the action of intent.
     */
    private static final String ACTION_RMV = "android.intent.action.PACKAGE_REMOVED";

    /**
     * the listener to fire event.
     */
    private InstallReceiverListener listener;

    /**
     * set the listener.
     *
     * @param listener the listener to set.
     */
    public final void setListener(InstallReceiverListener listener) {
        this.listener = listener;
    }

    /**
     * receive the broadcast.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean ret = false;
        String action = intent.getAction();

        if (action.equals(ACTION_ADD)) {
            ret = true;
        } else if (action.equals(ACTION_RMV)) {
            ret = false;
        }

        String dataString = intent.getDataString();
        if (dataString != null && (dataString.length() != 0) && dataString.startsWith("package")) {
            String pkg = dataString.substring(8);
            if (pkg.equalsIgnoreCase("com.brinofen.ipos2")) {
                if (listener != null) {
                    listener.onInstallStateChanged(ret);
                }
            }
        }
    }
}
