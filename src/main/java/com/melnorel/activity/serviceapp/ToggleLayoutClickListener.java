package com.melnorel.activity.serviceapp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnorel.R;

/**
 * Expands or collapses a section and switches its title background.
 */
final class ToggleLayoutClickListener implements View.OnClickListener {

    final ChargeMadeAc activity;

    /** The ll. */
    private final LinearLayout ll;

    /** The tv. */
    private final TextView tv;


    /**
     * Instantiates a new toggle layout click listener.
     *
     * @param chargeMadeAc the charge made ac
     * @param ll the ll
     * @param tv the tv
     */
    ToggleLayoutClickListener(ChargeMadeAc chargeMadeAc, LinearLayout ll, TextView tv) {
        this.activity = chargeMadeAc;
        this.ll = ll;
        this.tv = tv;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        if (ll.getVisibility() == View.GONE) {
            tv.setBackgroundResource(R.drawable.subpage_title_unfold_bg);
            ll.setVisibility(View.VISIBLE);
        } else {
            tv.setBackgroundResource(R.drawable.subpage_title_retract_bg);
            ll.setVisibility(View.GONE);
        }
    }
}
