/*
 * Reacts to the record drawer closing on RecordActivity. It clears the flag set through
 * setSmsVerified, swaps the handle image to the drop-down arrow, and shows the title layout in
 * place of the bottom layout. It then re-anchors the drawer below both title areas, reversing what
 * DrawerOpenedListener2 sets.
 */
package com.melnorel.activity.tradingrecord;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.melnorel.R;
import com.melnorel.widget.OnDrawerClosedListener;

final class DrawerClosedListener2
  implements OnDrawerClosedListener
{
  DrawerClosedListener2(RecordActivity activity)
  {
    this.activity = activity;

  }

  public final void onDrawerClosed()
  {
    activity.appConfig.setSmsVerified(false);

    activity.handleImage.setBackgroundResource(R.drawable.top_dropdown);

    activity.bottomLayout.setVisibility(View.GONE);

    activity.titleLayout.setVisibility(View.VISIBLE);

    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(
        LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    // The top margin is the title bar height plus the title height, minus 12 below 320 width or
    // minus 15 otherwise, with a bottom margin of 55. For example, heights 50 and 40 at width 480
    // give a top margin of 75.
    if (this.activity.appConfig.getScreenWidth() < 320)
      localLayoutParams.setMargins(0, this.activity.titleBarLayout.getHeight()
          + this.activity.titleLayout.getHeight() - 12, 0, 55);
    else {
      localLayoutParams.setMargins(0, this.activity.titleBarLayout
          .getHeight()
          + this.activity.titleLayout.getHeight() - 15, 0, 55);
    }

    this.activity.drawer.setLayoutParams(localLayoutParams);
  }

  final RecordActivity activity;
}
