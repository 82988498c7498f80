/*
 * Adapter that renders voucher maps as rows showing name, amount and a date label; it inflates
 * voucher_state_list and caches its TextViews in a VoucherItemHolder. It keeps the list it was
 * given by reference, so callers change that list and call notifyDataSetChanged rather than
 * building a new adapter.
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

final class VoucherListAdapter extends BaseAdapter
{
    final MyVoucherActivity activity;
    private Context context;
    private List items;
    private LayoutInflater inflater;

    public VoucherListAdapter(MyVoucherActivity paramMyVoucherActivity, Context paramContext, List paramList)
    {
      this.activity = paramMyVoucherActivity;
      this.context = paramContext;
      this.inflater = LayoutInflater.from(this.context);
      this.items = paramList;
    }

    public final int getCount()
    {
      // A null or empty list yields zero rows, so the list view shows nothing instead of throwing.
      if ((this.items != null) && (this.items.size() > 0))
        return this.items.size();
      return 0;
    }

    public final Object getItem(int paramInt)
    {
      return this.items.get(paramInt);
    }

    public final long getItemId(int paramInt)
    {
      // The position doubles as the id, so ids do not stay with an item when the list changes.
      return paramInt;
    }

    public final View getView(int paramInt, View convertView, ViewGroup parent)
    {
      VoucherItemHolder holder;
      // Only fresh rows are inflated and tagged; recycled rows reuse the tagged holder, so every
      // convertView must come from this adapter.
      if (convertView == null)
      {
        convertView = inflater.inflate(R.layout.voucher_state_list, null);
        holder = new VoucherItemHolder(activity);
        holder.chargeText = ((TextView)convertView.findViewById(R.id.voucher_charge));
        holder.dateText = ((TextView)convertView.findViewById(R.id.voucher_date));
        convertView.setTag(holder);
      }
      else
      {
        holder = (VoucherItemHolder)convertView.getTag();
      }
      // For bonnm "A" and bonamt "5" this shows "A：5元"; a null value is concatenated as the text
      // "null".
      holder.chargeText.setText((String)((HashMap)items.get(paramInt)).get("bonnm") + "：" + (String)((HashMap)items.get(paramInt)).get("bonamt") + "元");
      // Rows whose status ends in "U" and that hold a paydt show it as 使用日期, others show expdt as 截止日期.
      // A null bonsts makes toString throw.
      if (((HashMap)items.get(paramInt)).get("bonsts").toString().endsWith("U") && ((HashMap)items.get(paramInt)).get("paydt") != null)
    	  holder.dateText.setText("使用日期：" + PayUtil.formatDateString((String)((HashMap)items.get(paramInt)).get("paydt")));
	  else
    	  holder.dateText.setText("截止日期：" + PayUtil.formatDateString((String)((HashMap)items.get(paramInt)).get("expdt")));
      return convertView;
    }
}
