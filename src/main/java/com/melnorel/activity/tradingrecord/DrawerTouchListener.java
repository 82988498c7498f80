package com.melnorel.activity.tradingrecord;

import android.view.MotionEvent;
import android.view.View;

final class DrawerTouchListener
  implements android.view.View.OnTouchListener
{
  DrawerTouchListener(RecordActivity activity)
  {
    this.activity = activity;

  }

  /**
   * Both down and move events call drawer.animateClose(). Returning false lets the touched view still handle
   * the event.
   */
  public final boolean onTouch(View view, MotionEvent motionevent)
  {
    if (motionevent.getAction() == MotionEvent.ACTION_MOVE)
    {
        
      this.activity.drawer.animateClose(); 
     
    }else if (motionevent.getAction() == MotionEvent.ACTION_DOWN){
      this.activity.drawer.animateClose();
    }
    return false;
  }

  final RecordActivity activity;
}
