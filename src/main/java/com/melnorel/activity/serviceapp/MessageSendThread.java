/*
 * Sends one empty Message to ElectronicAc's uiHandler from a separate thread.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;

final class MessageSendThread extends Thread {

    final ElectronicAc electronic;

    MessageSendThread(ElectronicAc electronic1)
    {
        super();
        electronic = electronic1;
    }

    public final void run()
    {
        electronic.uiHandler.sendMessage(new Message());
    }
}
