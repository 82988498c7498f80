/*
 * List adapter that shows one row per item map, labelled with the map's value under the first name
 * key and paired with a checkbox. The constructor copies the name and id arrays and seeds the
 * shared static channelMap from the activity's channelChecked flags, keyed by row position.
 * getView then reads each checkbox state back from that map, so the map, not the row views, holds
 * the checked state.
 */
package com.melnorel.activity.accountcenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melnorel.R;

import java.util.HashMap;
import java.util.List;

final class ChannelListAdapter extends BaseAdapter {
	 final ShortcutChannleAndCancellingActivity activity;
	private Context context = null;
	private LayoutInflater mInflater = null;
    private List items = null;
    private String[] itemNames = null;
    private String strName = null;
    private int[] itemIDs = null;
    public  ChannelListAdapter(ShortcutChannleAndCancellingActivity param1, Context context, List items, String[] itemNames, int[] itemIDs) {
    	super();
    	activity = param1;
    	 this.context = context;
    	 this.items = items;
    	 // Copying the arrays means later changes to the caller's arrays do not reach this
    	 // adapter.
    	 this.itemNames = new String[itemNames.length];
    	 this.itemIDs = new int[itemIDs.length];
    	 System.arraycopy(itemNames, 0, this.itemNames, 0, itemNames.length);
    	 System.arraycopy(itemIDs, 0, this.itemIDs, 0, itemIDs.length);
    	 this.mInflater = LayoutInflater.from(context);
    	 // Runs after items is set, because it loops over items.size(); channelChecked needs at
    	 // least that many entries or the loop throws.
    	 this.fillCheckStates();
    }
    
    private void fillCheckStates() {
    	int i;
    	for(i = 0; i < items.size(); ++i) {
    		ShortcutChannleAndCancellingActivity.channelMap.put(i, activity.channelChecked[i]);
    	}
    }
    
    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int id) {
        return 0;
    }

    public View getView(int position, View arg1, ViewGroup arg2) {
    	ViewHolder holder = null;
    	View view;
    	// A new row is inflated and its views are looked up once; a recycled row brings its
    	// ViewHolder back through the tag.
    	if(arg1 == null) {
    		view = mInflater.inflate(R.layout.list_change_channel, ((ViewGroup)null));
    		holder = new ViewHolder(activity);
    		holder.label = (TextView)view.findViewById(R.id.item_tv);
    		holder.checkBox = (CheckBox)view.findViewById(R.id.item_cb);
    		view.setTag(holder);
    	}
    	else {
    		view = arg1;
    		holder = (ViewHolder)view.getTag();
    	}
    	HashMap<String, Object> map = (HashMap<String, Object>)items.get(position);
    	// A null map leaves the label unchanged, so a recycled row keeps the previous row's text.
    	if(map != null) {
    		strName = (String)map.get(itemNames[0]);
    		holder.label.setText(strName);
    	}
    	// Unboxing needs an entry for this position in channelMap; fillCheckStates puts one in for
    	// each item.
    	holder.checkBox.setChecked(ShortcutChannleAndCancellingActivity.channelMap.get(position));
    	return view;
    }
}
