/*
 * Copies the tapped entry of accounts into the QQ number field with the cursor after it; the
 * position indexes the same accounts list that QbRechargeHistoryAdapter shows.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;
import android.widget.AdapterView;

final class AccountSelectListener
    implements android.widget.AdapterView.OnItemClickListener
{

    AccountSelectListener(QbRechargeActivity qbrechargeactivity)
    {
        activity = qbrechargeactivity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        String s = (String)activity.accounts.get(i);
        activity.qqNumberInput.setText(s);
        activity.qqNumberInput.setSelection(s.length());
    }

    final QbRechargeActivity activity;
}
