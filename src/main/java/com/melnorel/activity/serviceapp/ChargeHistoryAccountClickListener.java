/*
 * Handles the charge button of one history-account row. The listener publishes the account at that
 * row's position as the shared ApplicationConfig.payHelper and then closes the history screen.
 * Only when the activity's business name equals a fixed label does it first set result code 8 with
 * an intent naming ChargeTelevisionActivity.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.util.MerchantInfo;

final class ChargeHistoryAccountClickListener implements View.OnClickListener
{
    ChargeHistoryAccountClickListener(ChargeHistoryAccountAdapter chargehistoryaccountadapter, int i)
    {
        adapter = chargehistoryaccountadapter;
        position = i;
    }

    public final void onClick(View view)
    {
        // The position indexes accounts here but indexes items in the adapter, so the two lists
        // must stay in the same order.
        ApplicationConfig.payHelper = (MerchantInfo)adapter.activity.accounts.get(position);
        Intent intent = new Intent();
        if(adapter.activity.businessName.equals("\u7F34\u6709\u7EBF\u7535\u89C6\u8D39"))
        {
            intent.setClass(adapter.activity, ChargeTelevisionActivity.class);
            adapter.activity.setResult(8, intent);
        }
        adapter.activity.finish();
    }

    private final int position;
    final ChargeHistoryAccountAdapter adapter;
}
