/*
 * Handles a tap in the account popup by copying the chosen name from accountNames into the QQ
 * number field, then closing the popup if it is showing.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;
import android.widget.AdapterView;

final class AccountPopupClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    AccountPopupClickListener(QbRechargeActivity qbrechargeactivity)
    {
        activity = qbrechargeactivity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        String s = (String)activity.accountNames.get(i);
        activity.qqNumberInput.setText(s);
        // Moves the cursor past the inserted text so further typing appends.
        activity.qqNumberInput.setSelection(s.length());
        if(activity.accountPopup != null && activity.accountPopup.isShowing())
            activity.accountPopup.dismiss();
    }

    final QbRechargeActivity activity;
}
