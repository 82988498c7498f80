package com.melnorel.widget;

/**
 * Interface definition for a callback to be invoked when a drawer of a
 * SlidingDrawer is closed.
 * 
 */
public interface OnDrawerClosedListener {
    /**
     * Invoked when the drawer is closed.
     * 
     */

    public void onDrawerClosed();
}
