/*
 * Filters SuggestionAdapter's items for the dropdown. performFiltering runs on Filter's worker
 * thread. It returns a copy of all items for an empty constraint, or else up to maxSuggestions
 * items that start with the constraint but are not equal to it. publishResults runs on the UI
 * thread and puts that result into activity.list.
 */
package com.melnorel.activity.serviceapp;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

final class SuggestionFilter extends Filter {

	final SuggestionAdapter adapter;
	
	private SuggestionFilter(SuggestionAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
	/**
	 * The byte argument is ignored; this constructor only offers package access next to the
	 * private one.
	 */
	SuggestionFilter(SuggestionAdapter adapter, byte marker)
	{
	    this(adapter);
	}

	@Override
	protected final android.widget.Filter.FilterResults performFiltering(CharSequence constraint)
	{
	    android.widget.Filter.FilterResults results = new android.widget.Filter.FilterResults();
	    if(constraint == null || constraint.length() == 0)
	    {
	        Object obj = ((SuggestionAdapter) adapter).lock;
	        synchronized(obj)
	        {
	            // The copy is made under the adapter's lock so the published list is separate from
	            // items.
	            ArrayList snapshot = new ArrayList(((SuggestionAdapter) adapter).items);
	            results.values = snapshot;
	            results.count = snapshot.size();
	        }
	    } else
	    {
	        String s = constraint.toString();
	        int i = ((SuggestionAdapter) adapter).items.size();
	        ArrayList matches = new ArrayList(i);
	        for(int j = 0; j < i; j++)
	        {
	            String s1 = (String)((SuggestionAdapter) adapter).items.get(j);
	            // An exact match is left out, so a finished number does not suggest itself; the
	            // constraint "138" over "13800000000" and "138" keeps only the first.
	            if(s1.startsWith(s) && !s1.equals(s))
	                matches.add(s1);
	            // With maxSuggestions 5, the loop stops as soon as the fifth match is added.
	            if(((SuggestionAdapter) adapter).maxSuggestions > 0 && matches.size() > ((SuggestionAdapter) adapter).maxSuggestions - 1)
	                break;
	        }

	        results.values = matches;
	        results.count = matches.size();
	    }
	    return results;
	}

	@Override
	protected final void publishResults(CharSequence constraint, android.widget.Filter.FilterResults results) {
		((SuggestionAdapter) adapter).activity.list = (List)results.values;
	    // A non-empty result refreshes the rows; an empty one invalidates the adapter, which tells
	    // the dropdown that it has no data.
	    if(results.count > 0)
	        ((SuggestionAdapter) adapter).notifyDataSetChanged();
	    else
	        ((SuggestionAdapter) adapter).notifyDataSetInvalidated();
	}

}
