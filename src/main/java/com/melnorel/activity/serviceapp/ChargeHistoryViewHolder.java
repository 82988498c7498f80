/*
 * Holds the views of one history-account row so that ChargeHistoryAccountAdapter can rebind a
 * recycled row without looking its views up again.
 */
package com.melnorel.activity.serviceapp;

import android.widget.Button;
import android.widget.TextView;

public final class ChargeHistoryViewHolder
{

    public ChargeHistoryViewHolder(ChargeHistoryAccountActivity chargehistoryaccountactivity)
    {
        activity = chargehistoryaccountactivity;
    }

    public Button chargeButton;
    public TextView accountInfoView;
    public TextView companyInfoView;
    final ChargeHistoryAccountActivity activity;
}
