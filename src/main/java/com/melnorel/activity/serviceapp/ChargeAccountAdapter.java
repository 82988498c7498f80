/*
 * Feeds the list of accounts held in the activity's accountItems. Each row shows the "title" and
 * "info" strings of one Map and a charge button sized from the activity's screen width. Rows are
 * recycled through an ElectricityItemHolder kept in the view tag. Each charge tap goes to a
 * ServiceItemClickListener that is given the row position. Because getItem returns null and
 * getItemId returns 0, code outside must resolve rows by position against accountItems.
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

public final class ChargeAccountAdapter extends BaseAdapter
{
    
	/**
	 * The context is used only to get the inflater; the activity supplies the data and the screen
	 * width.
	 */
	public ChargeAccountAdapter(ChargeElectricityActivity activity, Context context)
    {
        this.activity = activity;
 
        this.inflater = LayoutInflater.from(context);
    }

    public final int getCount()
    {
        // The count is read live from accountItems, so list changes show once the adapter is told
        // the data changed.
        return activity.accountItems.size();
    }

    public final Object getItem(int i)
    {
        return null;
    }

    public final long getItemId(int i)
    {
        return 0L;
    }

    public final View getView(final int position, View view, ViewGroup viewgroup)
    {
    	ElectricityItemHolder holder;
    	// A null view means no recycled row is available, so a new one is inflated and its
    	// subviews are cached once in a holder.
    	if(view == null)
        {
    		holder = new ElectricityItemHolder(activity);
            view = inflater.inflate(R.layout.charge_water_accountlist, null);
            holder.titleView = (TextView)view.findViewById(R.id.accountInfo);
            holder.infoView = (TextView)view.findViewById(R.id.companyInfo);
            holder.chargeButton = (Button)view.findViewById(R.id.charge_btn22);
            
            // Splits the width 70/30 between the text and the button; with a width of 720 that
            // gives 504 and 216.
            holder.titleView.setWidth((int)(activity.screenWidth * 0.7));
            holder.infoView.setWidth((int)(activity.screenWidth * 0.7));
            holder.chargeButton.setWidth((int)(activity.screenWidth * 0.3));
            view.setTag(holder);
        } else
        {
        	holder = (ElectricityItemHolder)view.getTag();
        }
        // Each item must be a Map with "title" and "info" string values.
        holder.titleView.setText((String)((Map)activity.accountItems.get(position)).get("title"));
        holder.infoView.setText((String)((Map)activity.accountItems.get(position)).get("info"));

        // A new listener is bound on every call because a recycled row may now show a different
        // position. Keeping the old listener would act on the wrong account.
        holder.chargeButton.setOnClickListener(new ServiceItemClickListener(this, position));
        
        
        return view;
    }

    ChargeElectricityActivity activity;
    private LayoutInflater inflater;
    

}
