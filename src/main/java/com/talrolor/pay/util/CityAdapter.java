/*
 * Feeds a list view from a list of CityEntry objects. Each row shows the city name, and a letter
 * heading appears above a row only where the pinyin changes from the row before it. As a
 * SectionIndexer it maps a sidebar letter to the row to scroll to, and CitysSidebar calls it while
 * the user drags over its letters.
 */
package com.talrolor.pay.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.melnorel.R;

import java.util.List;

public final class CityAdapter extends BaseAdapter implements SectionIndexer {
	
	private Context context = null;
	/**
	 * Raw list whose elements must all be CityEntry, because getView and getPositionForSection
	 * cast each one.
	 */
	private List cities = null;

	public CityAdapter(Context context, List cities) {
		this.context = context;
		this.cities = cities;
	}

	public final int getCount() {
		return cities.size();
	} 

	public final Object getItem(int number) {
		return null;
	}

	public final long getItemId(int position) {
		return position;
	}
	
	public final int getPositionForSection(int section)
    {
		 // '#' jumps to the top of the list
		 if(section == 35) {
			 return 0;
		 } else {
	        // Compares the section, a character code, with the uppercased first letter of each
	        // pinyin in list order. If section 'B' (66) first matches at index 3, the result is 4.
	        // With no match the result is -1.
	        for (int i = 0; i < this.getCount(); i++) {
	        	String sortStr = ((CityEntry) cities.get(i)).getPinyin().toUpperCase();
	        	char firstChar = sortStr.charAt(0);
	        	if (firstChar == section) {
	        		return i + 1;
	    		}
	    	}
	    	return -1;
		 }
    }
		 
	public final int getSectionForPosition(int num)
    {
        return 0;
    }

	public final Object[] getSections()
    {
        return null;
    }
	
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item,
					null);
			
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.catalog = (TextView) convertView.findViewById(R.id.catalog);

			convertView.setTag(holder); 
		} else {
			holder = (ViewHolder) convertView.getTag();
		} 
		
		CityEntry cMap = (CityEntry) this.cities.get(position);
		
		// The first row always shows its heading. A later row shows one only when its whole pinyin
		// string differs from the previous row's, so pinyins A, A, B give headings on rows 0 and
		// 2.
		if (position == 0) {
			holder.catalog.setVisibility(View.VISIBLE);
			holder.catalog.setText(cMap.getPinyin());
		} else {
			CityEntry prev = (CityEntry) this.cities.get(position - 1);
			String previousCatalog = prev.getPinyin();
			String currentCatalog = cMap.getPinyin();
			if (currentCatalog.equals(previousCatalog)) {
				holder.catalog.setVisibility(View.GONE);
			} else {
				holder.catalog.setVisibility(View.VISIBLE);
				holder.catalog.setText(cMap.getPinyin());
			}
		}
		
		holder.title.setText(((CityEntry) cities.get(position)).getCityName()); 
 
		return convertView; 
	}
}
