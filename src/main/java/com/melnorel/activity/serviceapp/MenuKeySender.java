/*
 * Thread that injects one menu key press and release through Instrumentation.
 */
package com.melnorel.activity.serviceapp;

import android.app.Instrumentation;
import android.view.KeyEvent;

/**
 * 发送菜单键的线程。
 */
final class MenuKeySender extends Thread {
    private final int keyCode = KeyEvent.KEYCODE_MENU;

    public void run() {
        try {
            // sendKeyDownUpSync waits until the event has been processed and must not be called on
            // the main thread. Any failure is only printed.
            final Instrumentation inst = new Instrumentation();
            inst.sendKeyDownUpSync(keyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
