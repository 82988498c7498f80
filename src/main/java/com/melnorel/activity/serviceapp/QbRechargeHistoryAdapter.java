/*
 * Backs the QQ account autocomplete: counts and rows come from activity.accounts, items keeps the
 * list given at construction, and filtering goes to an AccountFilter built on first request. Each
 * row shows one account and wires its delete icon to a DeleteAccountClickListener for that row's
 * position.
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

final class QbRechargeHistoryAdapter extends BaseAdapter
    implements Filterable
{

    public QbRechargeHistoryAdapter(QbRechargeActivity qbrechargeactivity, Context context, ArrayList arraylist)
    {
        activity = qbrechargeactivity;
        lock = new Object();
        this.context = context;
        items = arraylist;
        inflater = LayoutInflater.from(context);
    }

    public final int getCount()
    {
        // Reads accounts rather than items, so the rows shown follow whatever list the activity
        // holds there.
        return activity.accounts.size();
    }

    public final Filter getFilter()
    {
        if(filter == null)
            filter = new AccountFilter(this);
        return filter;
    }

    public final Object getItem(int i)
    {
        return activity.accounts.get(i);
    }

    public final long getItemId(int i)
    {
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        AccountViewHolder accountviewholder;
        // A recycled row keeps its holder in the tag; only new rows inflate and look up views.
        if(view == null)
        {
            accountviewholder = new AccountViewHolder(this);
            view = inflater.inflate(R.layout.mobile_list_item, null);
            accountviewholder.textView = (TextView)view.findViewById(R.id.accountInfo);
            accountviewholder.imageView = (ImageView)view.findViewById(R.id.delAccount);
            view.setTag(accountviewholder);
        } else
        {
            accountviewholder = (AccountViewHolder)view.getTag();
        }
        accountviewholder.textView.setText((CharSequence)activity.accounts.get(i));
        // A fresh listener is set on every bind because a recycled row may now show a different
        // position.
        accountviewholder.imageView.setOnClickListener(new DeleteAccountClickListener(this, i));
        return view;
    }

    final QbRechargeActivity activity;
    private Filter filter;
    private Context context;
    ArrayList items;
    final Object lock;
    private LayoutInflater inflater;
}
