/*
 * Toggles a MultiDirectionSlidingDrawer when clicked and does nothing while the drawer is locked.
 * The drawer's animateOnClick flag picks an animated or an immediate toggle.
 */
package com.melnorel.widget;

import android.view.View;

final class DrawerClickListener implements View.OnClickListener {

    final MultiDirectionSlidingDrawer drawer;

    private DrawerClickListener(MultiDirectionSlidingDrawer dra) {
        drawer = dra;
    }

    /**
     * The byte argument is ignored.
     */
    DrawerClickListener(MultiDirectionSlidingDrawer dra, byte b) {
        this(dra);
    }

    @Override
    public final void onClick(View v) {
        if (!drawer.locked) {
            if (drawer.animateOnClick) {
                drawer.animateToggle();
            } else {
                drawer.toggle();
            }
        }
    }
}
