/*
 * Reacts to a choice of cancel reason. It resets all four reason buttons and the feedback box,
 * highlights the chosen button and stores its text as cancelReason. It then asks the activity to
 * re-evaluate whether submit is allowed.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;
import android.widget.RadioGroup;

import com.melnorel.R;

final class ShortcutChannelCheckListener implements RadioGroup.OnCheckedChangeListener {
    final ShortcutChannleAndCancellingActivity activity;

    ShortcutChannelCheckListener(ShortcutChannleAndCancellingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // The bank info section is opened and its arrow set to pullup on every change, whatever
        // was picked.
        activity.bankInfoLayout.setVisibility(View.VISIBLE);
        activity.flagImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.pullup));
        // The reset comes first, so only the chosen button ends up black and a stale reason never
        // survives a switch. An unknown id leaves cancelReason null.
        activity.cancelReason = null;
        activity.reasonButton1.setTextColor(activity.getResources().getColor(R.color.gray));
        activity.reasonButton2.setTextColor(activity.getResources().getColor(R.color.gray));
        activity.reasonButton3.setTextColor(activity.getResources().getColor(R.color.gray));
        activity.reasonButton4.setTextColor(activity.getResources().getColor(R.color.gray));
        activity.feedbackEdit.setVisibility(View.GONE);

        if (checkedId == activity.reasonButton1.getId()) {
            activity.reasonButton1.setTextColor(activity.getResources().getColor(R.color.black));
            activity.cancelReason = activity.reasonButton1.getText().toString();
        } else if (checkedId == activity.reasonButton2.getId()) {
            activity.reasonButton2.setTextColor(activity.getResources().getColor(R.color.black));
            activity.cancelReason = activity.reasonButton2.getText().toString();
        } else if (checkedId == activity.reasonButton3.getId()) {
            activity.reasonButton3.setTextColor(activity.getResources().getColor(R.color.black));
            activity.cancelReason = activity.reasonButton3.getText().toString();
        } else if (checkedId == activity.reasonButton4.getId()) {
            // The fourth option uses free text. Its value is read from feedbackEdit now, and
            // ShortcutChannelAmountWatcher keeps it current while the box is visible.
            activity.reasonButton4.setTextColor(activity.getResources().getColor(R.color.black));
            activity.feedbackEdit.setVisibility(View.VISIBLE);
            activity.cancelReason = activity.feedbackEdit.getText().toString();
        }

        activity.updateSubmitState();
    }
}
