/*
 * Expands or collapses one answer section of HelpActivity when its title TextView is clicked.
 * onClick chooses the answer view by matching the title's exact text against six fixed labels.
 * toggleSection then flips that view's visibility and swaps the title background between the
 * unfold and retract drawables.
 */
package com.melnorel.activity.login;

import android.view.View;
import android.widget.TextView;

import com.melnorel.R;

final class HelpSectionClickListener implements View.OnClickListener {
    final HelpActivity activity;

    HelpSectionClickListener(HelpActivity helpActivity) {
        this.activity = helpActivity;
    }

    /**
     * Any state other than VISIBLE (0), including INVISIBLE, counts as collapsed and is opened.
     * Only a visible view is hidden, and it is hidden with GONE rather than INVISIBLE.
     */
    private void toggleSection(TextView view, TextView titleView) {
        if (view.getVisibility() != 0) {
            view.setVisibility(View.VISIBLE);
            titleView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.subpage_title_unfold_bg));
        } else {
            view.setVisibility(View.GONE);
            titleView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.subpage_title_retract_bg));
        }
    }

    @Override
    public final void onClick(View view) {
        TextView textView = (TextView) view;
        // The match uses the exact displayed text, including the full-width colon. A title whose
        // text differs in any character matches no branch and nothing changes. The clicked view
        // must be a TextView, or the cast above fails.
        if ("账户中心：".equals(textView.getText())) {
            toggleSection(this.activity.answerView1, textView);
        } else if ("服务应用：".equals(textView.getText())) {
            toggleSection(this.activity.answerView2, textView);
        } else if ("交易记录：".equals(textView.getText())) {
            toggleSection(this.activity.answerView3, textView);
        } else if ("电子券：".equals(textView.getText())) {
            toggleSection(this.activity.answerView4, textView);
        } else if ("快捷支付：".equals(textView.getText())) {
            toggleSection(this.activity.answerView5, textView);
        } else if ("语音支付：".equals(textView.getText())) {
            toggleSection(this.activity.answerView6, textView);
        }
    }
}
