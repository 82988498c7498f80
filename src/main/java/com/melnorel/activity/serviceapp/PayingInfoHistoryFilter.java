/*
 * Computes phone suggestions for PayingInfoHistoryAdapter: performFiltering runs on the filter's
 * worker thread and reads the adapter's items and threshold. publishResults then replaces the
 * activity's phoneNums with the result and refreshes the adapter.
 */
package com.melnorel.activity.serviceapp;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

final class PayingInfoHistoryFilter extends Filter
{

    private PayingInfoHistoryFilter(PayingInfoHistoryAdapter payinginfohistoryadapter)
    {
        adapter = payinginfohistoryadapter;
    }

    /**
     * The byte argument is ignored; it only reaches the private constructor.
     */
    PayingInfoHistoryFilter(PayingInfoHistoryAdapter payinginfohistoryadapter, byte byte0)
    {
        this(payinginfohistoryadapter);
    }

    protected final android.widget.Filter.FilterResults performFiltering(CharSequence charsequence)
    {
        android.widget.Filter.FilterResults filterresults = new android.widget.Filter.FilterResults();
        if(charsequence != null && charsequence.length() != 0)
        {
            String s = charsequence.toString();
            int i = adapter.items.size();
            ArrayList arraylist = new ArrayList(i);
            for(int j = 0; j < i; j++)
            {
                String s1 = (String)adapter.items.get(j);
                // Keeps entries that start with the typed text but are not equal to it, so a
                // complete number is not offered back; with threshold 5 the loop stops once the
                // fifth match is added, since size 5 exceeds 4.
                if(s1.startsWith(s) && !s1.equals(s))
                    arraylist.add(s1);
                // Stop once the suggestion limit is reached
                if(adapter.threshold > 0 && arraylist.size() > adapter.threshold - 1)
                    break;
            }
            filterresults.values = arraylist;
            filterresults.count = arraylist.size();
            return filterresults;
        }
        // Null or empty input returns a copy of every history entry, taken under the adapter's
        // lock.
        synchronized(adapter.lock)
        {
            ArrayList arraylist1 = new ArrayList(adapter.items);
            filterresults.values = arraylist1;
            filterresults.count = arraylist1.size();
        }
        return filterresults;
    }

    protected final void publishResults(CharSequence charsequence, android.widget.Filter.FilterResults filterresults)
    {
        adapter.activity.phoneNums = (List)filterresults.values;
        // A zero count invalidates the adapter instead of refreshing it.
        if(filterresults.count > 0)
            adapter.notifyDataSetChanged();
        else
            adapter.notifyDataSetInvalidated();
    }

    final PayingInfoHistoryAdapter adapter;
}
