/*
 * Shows or hides the bank details section on each tap and swaps the arrow image to match: pulldown
 * while open, pullup while closed.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

import com.melnorel.R;

final class ShortcutChannelToggleListener implements View.OnClickListener {
    final ShortcutChannleAndCancellingActivity activity;

    ShortcutChannelToggleListener(ShortcutChannleAndCancellingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Anything not VISIBLE, including INVISIBLE, counts as closed, so the next tap opens it.
        if (activity.bankInfoDetailsLayout.getVisibility() != View.VISIBLE) {
            activity.bankInfoDetailsLayout.setVisibility(View.VISIBLE);
            activity.flagImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.pulldown));
        } else {
            activity.bankInfoDetailsLayout.setVisibility(View.GONE);
            activity.flagImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.pullup));
        }
    }
}
