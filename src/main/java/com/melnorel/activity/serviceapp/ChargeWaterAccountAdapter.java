/*
 * Binds ChargeWaterActivity's accountItems list to rows that hold an account text, a company text
 * and a charge button. Each row reads the "title" and "info" entries of the map at its position.
 * Each button gets a ChargeWaterAccountItemClickListener that carries this adapter and that
 * position. The count is read live from the activity's list, so the adapter and the list share one
 * source of rows.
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

public final class ChargeWaterAccountAdapter extends BaseAdapter
{

    public final int getCount()
    {
        return activity.accountItems.size();
    }

    /**
     * getItem always returns null and getItemId always returns 0, so rows are looked up through
     * accountItems by position.
     */
    public final Object getItem(int i)
    {
        return null;
    }

    public final long getItemId(int i)
    {
        return 0L;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        ChargeWaterViewHolder chargewaterviewholder;
        // A recycled row already holds its ChargeWaterViewHolder in the view tag, so views are
        // found and sized only when a row is first inflated.
        if(view == null)
        {
            chargewaterviewholder = new ChargeWaterViewHolder(activity);
            view = inflater.inflate(R.layout.charge_water_accountlist, null);
            chargewaterviewholder.accountText = (TextView)view.findViewById(R.id.accountInfo);
            chargewaterviewholder.companyText = (TextView)view.findViewById(R.id.companyInfo);
            chargewaterviewholder.chargeButton = (Button)view.findViewById(R.id.charge_btn22);
            // Each text column takes 70% of screenWidth and the button takes 30%; for a width of
            // 1000 px that is 700 and 300.
            chargewaterviewholder.accountText.setWidth((int)((double)activity.screenWidth * 0.69999999999999996D));
            chargewaterviewholder.companyText.setWidth((int)((double)activity.screenWidth * 0.69999999999999996D));
            chargewaterviewholder.chargeButton.setWidth((int)((double)activity.screenWidth * 0.29999999999999999D));
            view.setTag(chargewaterviewholder);
        } else
        {
            chargewaterviewholder = (ChargeWaterViewHolder)view.getTag();
        }
        // Both lines cast to Map and String, so every accountItems entry must be a map whose
        // "title" and "info" values are strings.
        chargewaterviewholder.accountText.setText((String)((Map)activity.accountItems.get(i)).get("title"));
        chargewaterviewholder.companyText.setText((String)((Map)activity.accountItems.get(i)).get("info"));
        // A fresh listener is set on every bind, so a recycled button acts on its current position
        // rather than the one it was first built for.
        chargewaterviewholder.chargeButton.setOnClickListener(new ChargeWaterAccountItemClickListener(this, i));
        return view;
    }

    final ChargeWaterActivity activity;
    private LayoutInflater inflater;

    /**
     * The inflater comes from the given context, while sizes and data come from the activity.
     */
    public ChargeWaterAccountAdapter(ChargeWaterActivity chargewateractivity, Context context)
    {
        super();
        activity = chargewateractivity;
        inflater = LayoutInflater.from(context);
    }
}
