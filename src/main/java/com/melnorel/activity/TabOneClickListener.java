/*
 * Click listener that asks NewsCenterActivity to show tab 1, whichever view was clicked; it keeps
 * no other state.
 */
package com.melnorel.activity;

import android.view.View;

final class TabOneClickListener implements View.OnClickListener {
    final NewsCenterActivity newsCenterActivity;

    TabOneClickListener(NewsCenterActivity newscenteractivity) {
        newsCenterActivity = newscenteractivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        newsCenterActivity.showTab(1);
    }
}
