/*
 * Turns the discount seek bar position into a rate string, records it in detailMap and submits the
 * transfer through MyelectronicTrans.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

final class RatePickClickListener
  implements View.OnClickListener
{
  final MyelectronicTrans activity;

  RatePickClickListener(MyelectronicTrans paramMyelectronicTrans)
  {
    this.activity = paramMyelectronicTrans;
  }

  @Override
  public final void onClick(View paramView)
  {
    String str;
    // Seek bar position selects the discount rate
    switch (this.activity.discountSeekBar.getProgress())
    {
    case 0:
      str = "6";
      break;
    case 25:
      str = "7";
      break;
    case 50:
      str = "8";
      break;
    case 75:
      str = "9";
      break;
    // Only the exact positions 0, 25, 50 and 75 give 6 to 9; any other value, such as 100 or 30,
    // gives 9.5.
    default:
      str = "9.5";
      break;
    }
    this.activity.detailMap.put("bonrat", str);
    // The updated map is put back into the activity's own intent as detailmap, and then
    // submitTransfer is called with the same rate.
    this.activity.getIntent().putExtra("detailmap", this.activity.detailMap);
    MyelectronicTrans.submitTransfer(this.activity, str);
  }
}
