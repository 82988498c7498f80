/*
 * Puts the tapped suggestion from phoneNums into the phone field and moves the cursor to its end;
 * phoneNums is the filtered list, so the position matches what is shown.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;
import android.widget.AdapterView;

final class PayingInfoItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    PayingInfoItemClickListener(PayingInfoActivity payinginfoactivity)
    {
        activity = payinginfoactivity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        CharSequence s = (CharSequence)activity.phoneNums.get(i);
        activity.phoneInput.setText(s);
        activity.phoneInput.setSelection(activity.phoneInput.getText().toString().length());
    }

    final PayingInfoActivity activity;
}
