/*
 * Fills the phone field with the tapped suggestion minus its spaces, moves the cursor to the end,
 * and looks up the full number rather than a padded prefix.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;
import android.widget.AdapterView;

final class SuggestionClickListener implements android.widget.AdapterView.OnItemClickListener
{

    final ChargeTalkAc activity;

    SuggestionClickListener(ChargeTalkAc activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int i, long l)
    {
        // The position indexes activity.list, the filtered list the adapter is showing.
        String s = (String)activity.list.get(i);
        activity.phoneInput.setText(s.replace(" ", ""));
        activity.phoneInput.setSelection(activity.phoneInput.getText().toString().length());
        activity.queryOrderStatus(activity.phoneInput.getText().toString());
    }
}
