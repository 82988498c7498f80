/*
 * Binds each record map in the activity's list to a row of the syf_account_detail_item layout,
 * reading the OrderInfo stored under tradeBean. It keeps the list it is given rather than a copy
 * of its own, so rows the handlers add to that list appear after notifyDataSetChanged. Row text
 * depends on activity.tradeType and activity.tradeKind, and kinds 2 and 3 build the first line
 * from counterpart fields and a status code.
 */
package com.melnorel.activity.accountcenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.tradingrecord.OrderInfo;

import java.util.HashMap;
import java.util.List;

final class RecordListAdapter extends BaseAdapter
{
    final AccRecordActivity activity;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the view holder of the row bound most recently; every getView call overwrites it.
     */
    private AccRecordViewHolder holder;
    private List items;

    public RecordListAdapter(AccRecordActivity recordActivity, Context ctx, List list)
    {
        super();
        holder = null;
        activity = recordActivity;
        context = ctx;
        inflater = LayoutInflater.from(context);
        items = list;
    }

    public final int getCount()
    {
        // A null or empty list reports zero rows.
        return items == null || items.size() <= 0 ? 0 : items.size();
    }

    public final Object getItem(int i)
    {
        return items.get(i);
    }

    public final long getItemId(int i)
    {
        // Every row reports id 0.
        return 0L;
    }

    public final int getViewTypeCount()
    {
        return super.getViewTypeCount();
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        // A new row inflates the layout, caches its four TextViews in a holder and stores the
        // holder as the view's tag; a recycled row takes its holder back from the tag.
        if(view == null)
        {
            holder = new AccRecordViewHolder(activity);
            view = inflater.inflate(R.layout.syf_account_detail_item, null);
            holder.setDateView((TextView)view.findViewById(R.id.child_title1));
            holder.setAmountView((TextView)view.findViewById(R.id.child_title2));
            holder.setPayerView((TextView)view.findViewById(R.id.child_title3));
            holder.setStatusView((TextView)view.findViewById(R.id.child_title4));
            view.setTag(holder);
        } else
        {
            holder = (AccRecordViewHolder)view.getTag();
        }
        if(items != null && items.size() != 0)
        {
            OrderInfo orderinfo = (OrderInfo)((HashMap)items.get(i)).get("tradeBean");
            // The first view shows activity.tradeType and the next three show the status text, the
            // formatted time and the amount text; kinds 2 and 3 then overwrite the first view.
            holder.getDateView().setText(activity.tradeType);
            holder.getAmountView().setText(orderinfo.getPayeeName());
            holder.getPayerView().setText(orderinfo.getTradeTime());
            holder.getStatusView().setText(orderinfo.getTradeNote());
            if(activity.tradeKind == 2)
            {
                // shows only the last character, masked as "(*x)"
                String maskedSuffix;
                // An empty value gives no suffix; otherwise only the last character is kept, so
                // ab12 becomes (*2).
                if(orderinfo.getCounterpartPhone().length() == 0)
                    maskedSuffix = "";
                else
                    maskedSuffix = (new StringBuilder("(*")).append(orderinfo.getCounterpartPhone().substring(orderinfo.getCounterpartPhone().length() - 1, orderinfo.getCounterpartPhone().length())).append(")").toString();
                // Status code W6 selects one fixed sentence built around the counterpart name and
                // suffix, and any other code selects the other; getStatusCode() has to be non-null
                // here.
                if(orderinfo.getStatusCode().equals("W6"))
                    holder.getDateView().setText((new StringBuilder(String.valueOf(orderinfo.getCounterpartName()))).append(maskedSuffix).append("\u5411\u60A8\u53D1\u8D77\u6536\u6B3E").toString());
                else
                    holder.getDateView().setText((new StringBuilder("\u60A8\u7ED9")).append(orderinfo.getCounterpartName()).append(maskedSuffix).append("\u4ED8\u6B3E").toString());
            } else
            if(activity.tradeKind == 3)
            {
                // Kind 3 follows the same pattern, using receiveTime for the suffix and endTime as
                // the name.
                String maskedSuffix;
                if(orderinfo.getReceiveTime().length() == 0)
                    maskedSuffix = "";
                else
                    maskedSuffix = (new StringBuilder("(*")).append(orderinfo.getReceiveTime().substring(orderinfo.getReceiveTime().length() - 1, orderinfo.getReceiveTime().length())).append(")").toString();
                if(orderinfo.getStatusCode().equals("W6"))
                    holder.getDateView().setText((new StringBuilder("\u60A8\u5411")).append(orderinfo.getEndTime()).append(maskedSuffix).append("\u53D1\u8D77\u6536\u6B3E").toString());
                else
                    holder.getDateView().setText((new StringBuilder(String.valueOf(orderinfo.getEndTime()))).append(maskedSuffix).append("\u7ED9\u60A8\u4ED8\u6B3E").toString());
            }
        }
        return view;
    }
}
