/*
 * Recolours the chosen spinner item's text with the spinner_back colour whenever an item is
 * selected; clearing the selection does nothing.
 */
package com.melnorel.activity.ipos;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.melnorel.R;

final class IPosSpinnerSelectedListener implements AdapterView.OnItemSelectedListener
{

	final IPosActivity activity;
	
	IPosSpinnerSelectedListener(IPosActivity iposActivity) 
	{
		activity = iposActivity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> adapterview, View view, int i, long l) {
		// The item view must be a TextView or the cast throws; a null view is allowed and simply
		// skipped.
		TextView tv = (TextView) view;
		if(tv != null) {
			tv.setTextColor(activity.getResources().getColor(R.color.spinner_back));
	    }
	}

	 @Override
	 public final void onNothingSelected(AdapterView<?> adapterview){
	    	
	 }
}
