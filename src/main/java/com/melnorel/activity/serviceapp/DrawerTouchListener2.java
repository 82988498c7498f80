/*
 * Closes the drawer with an animation on each touch-down or move event on the view this listener
 * is set on.
 */
package com.melnorel.activity.serviceapp;

import android.view.MotionEvent;
import android.view.View;

final class DrawerTouchListener2
  implements View.OnTouchListener
{
  final MyelectronicTransingAc activity;

  DrawerTouchListener2(MyelectronicTransingAc paramMyelectronicTransingAc)
  {
    this.activity = paramMyelectronicTransingAc;
  }

  @Override
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    if (paramMotionEvent.getAction() == 2)
      this.activity.drawer.animateClose();
    else if (paramMotionEvent.getAction() == 0)
      this.activity.drawer.animateClose();
    // Returning false leaves the event unconsumed, so the view's own touch handling still runs.
    return false;
  }
}
