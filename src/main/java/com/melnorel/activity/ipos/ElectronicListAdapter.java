/*
 * Renders voucher rows (HashMaps with bonnm, bonamt and expdt) into ipos_electronic_listitem
 * views. Each row shows its title, amount with "元，", days until expiry with "天", and a checkbox
 * image chosen by whether checkMap has the row's position. The holder for the row being bound is
 * kept in activity.selectionCallback, so that field always refers to the most recently bound row.
 */
package com.melnorel.activity.ipos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnorel.R;
import com.talrolor.pay.util.PayUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 数据展示的适配器
 */
final class ElectronicListAdapter extends BaseAdapter {
    final IposElectronicListAc activity;

    /**布局加载器*/
    private LayoutInflater inflater;

    /**上下文*/
    private Context context;

    /**数据*/
    private List items;

    public ElectronicListAdapter(IposElectronicListAc ec, Context context, List items) {
        activity = ec;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;

    }

    public final int getCount() {
        // A null or empty list reports zero rows, so nothing is drawn instead of failing on size.
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    public final Object getItem(int arg0) {

        return items.get(arg0);
    }

    public final long getItemId(int arg0) {
        return arg0;
    }

    public final View getView(int position, View convertView, ViewGroup arg2) {

        // A fresh view gets a new holder, its four child views are looked up once and the holder
        // is stored in the tag. A recycled view reuses the holder from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ipos_electronic_listitem, null);
            activity.selectionCallback = new ElectronicViewHolder(activity);

            activity.selectionCallback.checkImage = (ImageView) convertView.findViewById(R.id.eleiposcheck);
            activity.selectionCallback.titleView = (TextView) convertView.findViewById(R.id.eletitle);
            activity.selectionCallback.chargesView = (TextView) convertView.findViewById(R.id.elecharges);
            activity.selectionCallback.dataView = (TextView) convertView.findViewById(R.id.eledata);

            convertView.setTag(activity.selectionCallback);
        } else {
            activity.selectionCallback = (ElectronicViewHolder) convertView.getTag();
        }

        // Concatenating with "" turns a missing bonnm into the text "null" instead of throwing.
        activity.selectionCallback.titleView.setText("" + ((HashMap) items.get(position)).get("bonnm"));

        activity.selectionCallback.chargesView.setText(((HashMap) items.get(position)).get("bonamt") + "元，");

        // Expiry text comes from PayUtil.daysUntil on the expdt value, followed by "天".
        activity.selectionCallback.dataView.setText(PayUtil.daysUntil("" + ((HashMap) items.get(position)).get("expdt")) + "天");

        // The row shows as unchecked when checkMap has no entry for its position.
        // ElectronicItemClickListener adds and removes these entries on each tap.
        if (activity.checkMap.get(position) == null) {
            activity.selectionCallback.checkImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.checkbox_item));
        } else {
            activity.selectionCallback.checkImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.checkbox_sel));
        }

        return convertView;
    }

}
