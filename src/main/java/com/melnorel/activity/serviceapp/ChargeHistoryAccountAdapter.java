/*
 * Supplies the rows of ChargeHistoryAccountActivity's account list. Each row shows a title string
 * and an info string from the activity's items list, plus a charge button. A row is inflated once
 * and then reused through a ChargeHistoryViewHolder stored in its view tag. Every bind attaches a
 * fresh click listener that remembers the row's position.
 */
package com.melnorel.activity.serviceapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.melnorel.R;

import java.util.Map;

public final class ChargeHistoryAccountAdapter extends BaseAdapter
{

    public ChargeHistoryAccountAdapter(ChargeHistoryAccountActivity chargehistoryaccountactivity, Context context)
    {
        super();
        activity = chargehistoryaccountactivity;
        inflater = LayoutInflater.from(context);
    }

    public final int getCount()
    {
        // The count follows the activity's items list as it is at call time, so the list view must
        // be told about changes to that list.
        return activity.items.size();
    }

    public final Object getItem(int i)
    {
        // No item object or id is provided. Rows are identified by position alone, through items
        // and the click listener.
        return null;
    }

    public final long getItemId(int i)
    {
        return 0L;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        ChargeHistoryViewHolder chargehistoryviewholder;
        // A null view means a fresh row is needed. A non-null view is a recycled row that already
        // carries its holder in the tag.
        if(view == null)
        {
            chargehistoryviewholder = new ChargeHistoryViewHolder(activity);
            view = inflater.inflate(R.layout.charge_water_accountlist, null);
            chargehistoryviewholder.accountInfoView = (TextView)view.findViewById(R.id.accountInfo);
            chargehistoryviewholder.companyInfoView = (TextView)view.findViewById(R.id.companyInfo);
            chargehistoryviewholder.chargeButton = (Button)view.findViewById(R.id.charge_btn22);
            // Widths are set once, when the row is inflated: 70% of activity.screenWidth for each
            // text view and 30% for the button, truncated to int. For example, a 1000-pixel screen
            // gives 700 and 300.
            chargehistoryviewholder.accountInfoView.setWidth((int)(0.69999999999999996D * (double)activity.screenWidth));
            chargehistoryviewholder.companyInfoView.setWidth((int)(0.69999999999999996D * (double)activity.screenWidth));
            chargehistoryviewholder.chargeButton.setWidth((int)(0.29999999999999999D * (double)activity.screenWidth));
            view.setTag(chargehistoryviewholder);
        } else
        {
            chargehistoryviewholder = (ChargeHistoryViewHolder)view.getTag();
        }
        // Each element of items is a Map whose title and info values are cast to String.
        chargehistoryviewholder.accountInfoView.setText((String)((Map)activity.items.get(i)).get("title"));
        chargehistoryviewholder.companyInfoView.setText((String)((Map)activity.items.get(i)).get("info"));
        // A new listener is made on every bind, so the button reports the current position even on
        // a recycled row.
        chargehistoryviewholder.chargeButton.setOnClickListener(new ChargeHistoryAccountClickListener(this, i));
        return view;
    }

    final ChargeHistoryAccountActivity activity;
    private LayoutInflater inflater;
}
