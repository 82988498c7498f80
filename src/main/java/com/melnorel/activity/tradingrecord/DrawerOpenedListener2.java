/*
 * Reacts to the record drawer opening on RecordActivity. It sets the flag through
 * setSmsVerified(true), swaps the handle image to the up arrow and anchors the drawer just under
 * the title bar with margins that depend on screen width. It then shows the bottom layout and
 * hides the title layout, and DrawerClosedListener2 reverses each of these steps when the drawer
 * closes.
 */
package com.melnorel.activity.tradingrecord;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.melnorel.R;
import com.melnorel.widget.OnDrawerOpenedListener;

final class DrawerOpenedListener2
  implements OnDrawerOpenedListener
{
  DrawerOpenedListener2(RecordActivity activity)
  {
    this.activity = activity;

  }

  public final void onDrawerOpened()
  {
    activity.appConfig.setSmsVerified(true);

    activity.handleImage.setBackgroundResource(R.drawable.top_dropup);

    // Only the title bar height counts toward the top margin here, which matches the title layout
    // being hidden at the end of this method.
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(
        LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

    // The screen-width ranges do not overlap: [480,540) gives -8/78, 540 and up gives -8/108,
    // below 320 gives -3/40, and [320,480) gives -5/55. Example: title bar 50 at width 500 gives
    // top 42 and bottom 78.
    if ((activity.appConfig.getScreenWidth() >= 480) && (activity.appConfig.getScreenWidth() < 540))
      localLayoutParams.setMargins(0, activity.titleBarLayout
          .getHeight() - 8, 0, 78);
    else if (activity.appConfig.getScreenWidth() >= 540)
      localLayoutParams.setMargins(0, activity.titleBarLayout
          .getHeight() - 8, 0, 108);
    else if (activity.appConfig.getScreenWidth() < 320)
      localLayoutParams.setMargins(0, activity.titleBarLayout
          .getHeight() - 3, 0, 40);
    else {
    	localLayoutParams.setMargins(0, activity.titleBarLayout
          .getHeight() - 5, 0, 55);
    }

    activity.drawer.setLayoutParams(localLayoutParams);

    activity.bottomLayout.setVisibility(View.VISIBLE);

    activity.titleLayout.setVisibility(View.GONE);
  }

  final RecordActivity activity;
}
