package com.melnorel.widget;

/**
 * Interface definition for a callback to be invoked when a drawer of a
 * SlidingDrawer is opened.
 * 
 */
public interface OnDrawerOpenedListener {
    /**
     * Invoked when the drawer is opened.
     * 
     */

    public void onDrawerOpened();
}
