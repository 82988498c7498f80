/*
 * Shows each committed split amount as a row with a delete button, reading from a TreeMap keyed by
 * row position. Each row's delete button gets a DeleteSplitListener bound to that row's position.
 */
package com.melnorel.activity.serviceapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnorel.R;

import java.util.TreeMap;

final class SplitListAdapter extends BaseAdapter {

    private Context context = null;
    private LayoutInflater inflater = null;
    TreeMap items = null;
    final MyElectronicSplit split;

    public SplitListAdapter(MyElectronicSplit activity, Context context,
                            TreeMap items) {
        super();
        split = activity;
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        // The position is autoboxed to an Integer key, so keys must run 0..n-1 for rows to match
        // entries.
        return items.get(position);
    }

    public final long getItemId(int position) {
        // Every row reports id 0.
        return 0L;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is made on every call, even for a recycled view, and its views are looked
        // up again each time.
        SplitViewHolder holder = new SplitViewHolder(split, (byte) 0);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_electricity_split,
                    null);
        }
        holder.money = (TextView) convertView.findViewById(R.id.splitMoney);
        holder.deleteButton = (ImageView) convertView
                .findViewById(R.id.delSplitOption);
        convertView.setTag(holder);
        if (items != null) {
            holder.money.setText((CharSequence) items.get(Integer
                    .valueOf(position)));
        }
        // The listener is replaced on each bind, so a recycled row deletes the position it now
        // shows.
        holder.deleteButton
                .setOnClickListener(new DeleteSplitListener(this, position));
        return convertView;
    }
}
