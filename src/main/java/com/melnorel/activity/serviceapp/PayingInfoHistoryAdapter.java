/*
 * Backs the phone-number autocomplete: counts and rows come from activity.phoneNums, while items
 * holds the full history that PayingInfoHistoryFilter searches. The filter writes its matches back
 * into phoneNums and notifies this adapter, so the rows shown are the last filter result. Rows
 * reuse a PayingInfoViewHolder stored in the view tag.
 */
package com.melnorel.activity.serviceapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnorel.R;

import java.util.ArrayList;

final class PayingInfoHistoryAdapter extends BaseAdapter
    implements Filterable
{

    public PayingInfoHistoryAdapter(PayingInfoActivity payinginfoactivity, Context context, ArrayList arraylist)
    {
        activity = payinginfoactivity;
        lock = new Object();
        // Caps the filter's suggestions at 5 prefix matches.
        threshold = 5;
        this.context = context;
        items = arraylist;
        threshold = 5;
        inflater = LayoutInflater.from(context);
    }

    public final int getCount()
    {
        // Counts phoneNums, not items, so the size follows the latest filter result.
        return activity.phoneNums.size();
    }

    public final Filter getFilter()
    {
        if(filter == null)
            filter = new PayingInfoHistoryFilter(this, (byte)0);
        return filter;
    }

    public final Object getItem(int i)
    {
        return activity.phoneNums.get(i);
    }

    public final long getItemId(int i)
    {
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        PayingInfoViewHolder payinginfoviewholder;
        // Only a new row inflates and looks up its views; a recycled row takes its holder from the
        // tag.
        if(view == null)
        {
            payinginfoviewholder = new PayingInfoViewHolder(this);
            view = inflater.inflate(R.layout.mobile_list_item, null);
            payinginfoviewholder.infoText = (TextView)view.findViewById(R.id.accountInfo);
            payinginfoviewholder.deleteIcon = (ImageView)view.findViewById(R.id.delAccount);
            view.setTag(payinginfoviewholder);
        } else
        {
            payinginfoviewholder = (PayingInfoViewHolder)view.getTag();
        }
        payinginfoviewholder.infoText.setText((CharSequence)activity.phoneNums.get(i));
        // The delete icon is hidden on every row, so history entries cannot be removed here.
        payinginfoviewholder.deleteIcon.setVisibility(View.GONE);
        return view;
    }

    final PayingInfoActivity activity;
    private Filter filter;
    private Context context;
    ArrayList items;
    final Object lock;
    private LayoutInflater inflater;
    int threshold;
}
