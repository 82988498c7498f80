/*
 * Holds the title TextView of one grid cell so that GridItemAdapter can rebind a reused cell
 * without finding the view again; it also keeps the activity it was created for.
 */
package com.melnorel.activity.serviceapp;

import android.widget.TextView;

public final class ViewHolder2
{
  private TextView textView;
  final MyelectronicTrans activity;

  public ViewHolder2(MyelectronicTrans paramMyelectronicTrans)
  {
    this.activity = paramMyelectronicTrans;
  }

  public final TextView getTextView()
  {
    return this.textView;
  }

  public final void setTextView(TextView paramTextView)
  {
    this.textView = paramTextView;
  }
}
