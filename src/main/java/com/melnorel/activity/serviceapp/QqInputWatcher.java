/*
 * Keeps the QQ number free of a leading zero and enables submit only for five or more characters.
 */
package com.melnorel.activity.serviceapp;

import android.text.Editable;
import android.text.TextWatcher;

final class QqInputWatcher
    implements TextWatcher
{

    QqInputWatcher(QbRechargeActivity qbrechargeactivity)
    {
        activity = qbrechargeactivity;
    }

    public final void afterTextChanged(Editable editable)
    {
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        String s = activity.qqNumberInput.getText().toString();
        if(s.length() > 0 && s.charAt(0) == '0')
        {
            StringBuffer stringbuffer = new StringBuffer(s);
            int l = 0;
            int i1 = 1;
            // setText fires this watcher again, so "007" becomes "07" and then "7", one zero per
            // call; returning here leaves the button state to that nested call.
            activity.qqNumberInput.setText(stringbuffer.delete(l, i1).toString());
            return;
        }
        // Example: "12345" enables submit, "1234" disables it.
        if(s.length() > 4)
            activity.submitButton.setEnabled(true);
        else
            activity.submitButton.setEnabled(false);
    }

    final QbRechargeActivity activity;
}
