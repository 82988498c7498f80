/*
 * Binds the activity's addressList to the address list view; each row is a map, and its default_tv
 * text is shown, cut short on narrow screens. getView reuses recycled rows through an
 * AddressItemHolder tag and marks the row at defaultIndex with a visible, checked box. It also
 * attaches new click, long-click and checked listeners that carry the row position. Count and
 * items are read live from the activity, so the list must be changed before notifyDataSetChanged
 * is called.
 */
package com.melnorel.activity.serviceapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnorel.R;

import java.util.HashMap;

final class AddressListAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;

	/**
	 * Overwritten on every getView call, so it only means something within one call.
	 */
	private AddressItemHolder holder = null;
	final ManageDeliAddressActivity activity;

	public AddressListAdapter(ManageDeliAddressActivity manageDeliAddressActivity,Context context) {
		super();
		activity = manageDeliAddressActivity;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return activity.addressList.size();
	}

	public Object getItem(int position) {
		return activity.addressList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new AddressItemHolder(activity);
			convertView = inflater.inflate(R.layout.syf_manage_address_item, null);
			holder.setCheckBox((CheckBox) convertView.findViewById(R.id.default_ck));
			holder.setTextView((TextView)convertView.findViewById(R.id.default_tv));
			convertView.setTag(holder);
		} else {
			holder = (AddressItemHolder) convertView.getTag();
		}
		// The box id is set to the row position; DefaultCheckedListener relies on this to find the
		// default row's box with findViewById(defaultIndex).
		holder.getCheckBox().setId(position);
		holder.getTextView().setText((String)((HashMap)activity.addressList.get(position)).get("default_tv"));
		// Narrow screens cut at 30 characters and wider ones at 35. For example, a 40-character
		// address on a 320-wide screen shows its first 35 characters plus "...".
		if(activity.appConfig.getScreenWidth()<=240) {
			if(((String)((HashMap)activity.addressList.get(position)).get("default_tv")).toString().length()>30) {
				holder.getTextView().setText(((String)((HashMap)activity.addressList.get(position)).get("default_tv")).toString().substring(0, 30)+"...");
			}
		} else {
			if(((String)((HashMap)activity.addressList.get(position)).get("default_tv")).toString().length()>35) {
				holder.getTextView().setText(((String)((HashMap)activity.addressList.get(position)).get("default_tv")).toString().substring(0, 35)+"...");
			}
		}
		// When defaultIndex is -1 this block is skipped, so check state, visibility and text
		// margins stay as the layout or the recycled view left them.
		if(activity.defaultIndex!=-1){
			if(holder.getCheckBox().getId() == activity.defaultIndex){
				holder.getCheckBox().setVisibility(View.VISIBLE);
				holder.getCheckBox().setChecked(true);
			}else {
				holder.getCheckBox().setChecked(false);
				holder.getCheckBox().setVisibility(View.GONE);
			}
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(5, 0, 55, 0);
			holder.getTextView().setLayoutParams(layoutParams);
		}
		// New listeners are made on each bind, so a recycled view always reports the position it
		// now shows.
		holder.getCheckBox().setOnCheckedChangeListener(new DefaultCheckedListener(this));
		RelativeLayout l = (RelativeLayout)convertView.findViewById(R.id.list_parent);
		l.setBackgroundResource(R.drawable.list_background);
		l.setOnClickListener(new AddressItemClickListener(this, position));

		l.setOnLongClickListener(new AddressLongClickListener(this, position));
		return convertView;
	}

	public int getViewTypeCount() {
		return super.getViewTypeCount();
	}
}
