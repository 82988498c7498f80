/*
 * Routes a click on any view to requestValidityCode on the confirm activity and keeps no state
 * beyond that activity reference.
 */
package com.melnorel.activity.ipos;

import android.view.View;
import android.view.View.OnClickListener;

final class ConfirmClickListener implements OnClickListener {
    final IposPayYYwayConfirmActivity activity;

    ConfirmClickListener(IposPayYYwayConfirmActivity ipospayyywayconfirmactivity) {
        super();
        activity = ipospayyywayconfirmactivity;
    }

    public final void onClick(View view) {
        activity.requestValidityCode();
    }
}
