/*
 * Drives a MultiDirectionSlidingDrawer's animation by calling doAnimation for each message whose
 * what is 1000; other messages are ignored.
 */
package com.melnorel.widget;

import android.os.Handler;
import android.os.Message;

final class DrawerHandler extends Handler {

    final MultiDirectionSlidingDrawer drawer;

    private DrawerHandler(MultiDirectionSlidingDrawer dra) {
        // Binds to the Looper of the creating thread, which must have one.
        super();
        drawer = dra;
    }

    DrawerHandler(MultiDirectionSlidingDrawer dra, byte b) {
        this(dra);
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {

            // animation step message
            case 1000:
                drawer.doAnimation();
                break;

        }
    }
}
