/*
 * Shows ElectronicAc's list of bonus maps, one electronic_listitem row per map. getCount returns 0
 * when the list is null. getView inflates a row only when no recycled view is given, and keeps its
 * five TextViews in an ElectronicViews holder stored as the view tag. A recycled row reuses that
 * holder and skips the findViewById lookups. Every call then fills the row again from the map at
 * that position.
 */
package com.melnorel.activity.serviceapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnorel.R;
import com.talrolor.pay.ui.PayUtil;

import java.util.HashMap;
import java.util.List;

final class BonusListAdapter extends BaseAdapter {

    final ElectronicAc electronic;
    private Context context;
    private LayoutInflater inflater;
    /**
     * The adapter holds this List object itself, so changes the activity makes to the list show up
     * after the data set changes.
     */
    private List items;

    public BonusListAdapter(ElectronicAc electronic1, Context context1, List list)
    {
        super();
        electronic = electronic1;
        context = context1;
        inflater = LayoutInflater.from(context);
        items = list;
    }

    public final int getCount()
    {
        int i = 0;
        if(items != null && items.size() > 0)
            i = items.size();
        return i;
    }

    public final Object getItem(int i)
    {
        return items.get(i);
    }

    public final long getItemId(int i)
    {
        return (long)i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        ElectronicViews electronicviews;
        if(view == null)
        {
            view = inflater.inflate(R.layout.electronic_listitem, null);
            electronicviews = new ElectronicViews(electronic);
            electronicviews.titleView = (TextView)view.findViewById(R.id.electronic_charge);
            electronicviews.expiryView = (TextView)view.findViewById(R.id.electronic_date);
            electronicviews.rateView = (TextView)view.findViewById(R.id.electronic_busyname);
            electronicviews.amountView = (TextView)view.findViewById(R.id.electronic_zk);
            electronicviews.statusView = (TextView)view.findViewById(R.id.electronic_zkcharge);
            view.setTag(electronicviews);
        } else
        {
            electronicviews = (ElectronicViews)view.getTag();
        }
        // Title is bonnm, then a space, the ￥ sign and curacbal. For example, bonnm Card and
        // curacbal 50 give "Card ￥50". A missing key shows as the text null.
        electronicviews.titleView.setText((new StringBuilder(String.valueOf(((HashMap)items.get(i)).get("bonnm")))).append(" \uFFE5").append(((HashMap)items.get(i)).get("curacbal")).toString());
        // The expiry date goes through PayUtil.formatDateString and is placed after a fixed label.
        electronicviews.expiryView.setText((new StringBuilder("\u622A\u6B62\u65E5\u671F:")).append(PayUtil.formatDateString((String)((HashMap)items.get(i)).get("expdt"))).toString());
        electronicviews.rateView.setText((new StringBuilder("\u9002\u7528\u5546\u5BB6\uFF1A")).append((String)((HashMap)items.get(i)).get("merclst")).toString());
        // bonrat is followed by a fixed suffix character. The status view shows ratamt after the ￥
        // sign.
        electronicviews.amountView.setText((new StringBuilder(String.valueOf(((HashMap)items.get(i)).get("bonrat")))).append("\u6298").toString());
        electronicviews.statusView.setText((new StringBuilder("\uFFE5")).append((String)((HashMap)items.get(i)).get("ratamt")).toString());
        return view;
    }
}
