/*
 * Deletes one payee row when its delete button is clicked, unless only one row is left. It re-keys
 * the activity's phoneNumbers and chargeValues maps so that entries above the removed row shift
 * down by one. It then drops that row's label, renumbers the remaining labels from 1, and rebuilds
 * the adapter, the count text and the list height.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

import com.talrolor.pay.util.PayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class DeletePayeeListener implements View.OnClickListener {
	final ChargeMadefkAc activity;
	private int position;

	public DeletePayeeListener(ChargeMadefkAc activity, int i) {
		this.activity = activity;
		this.position = i;
	}

	public final void onClick(View paramView) {
		activity.payeeCount = activity.adapter.getCount();
		int listCount = activity.listView.getCount();
		// At least one row always stays, so with a single row the click does nothing.
		if (listCount <= 1) {
			return;
		}
		// entries after the removed payee move down by one index
		HashMap map = PayUtil.filterNonNull(activity.phoneNumbers);
		activity.phoneNumbers.clear();
		for (Iterator iter = map.entrySet().iterator();iter.hasNext();) {
			Map.Entry entry = (Map.Entry) iter.next();
			int index = ((Integer) entry.getKey()).intValue();
			String key = (String) entry.getValue();
			// Example with position 1: keys 0, 1 and 2 become 0 and 1. The old key 2 value now
			// sits under key 1, and the old key 1 value is gone.
			if (index > position) {
				index--;
				activity.phoneNumbers.put(Integer.valueOf(index), key);
			} else if ((index) == position) {
				iter.remove();
			}else {
				activity.phoneNumbers.put(Integer.valueOf(index), key);
			}
		}
		map = PayUtil.filterNonNull(activity.chargeValues);
		activity.chargeValues.clear();
		for (Iterator iter = map.entrySet().iterator(); iter.hasNext();) {
			Map.Entry entry = (Map.Entry) iter.next();
			int index = ((Integer) entry.getKey()).intValue();
			String key = (String) entry.getValue();
			if (index > position) {
				index--;
				activity.chargeValues.put(Integer.valueOf(index), key);
			} else if ((index) == position) {
				iter.remove();
			}else {
				activity.chargeValues.put(Integer.valueOf(index), key);
			}
		}
		activity.payeeNames.remove(position);
		// Labels are regenerated rather than kept, so after removing row 2 of 3 the rows read 收款方1
		// and 收款方2.
		List tmpList = new ArrayList();
		for(int i=0;i<activity.payeeNames.size();i++){
			tmpList.add("收款方"+(i+1));
		}
		activity.payeeCount--;
		activity.totalView.setText(activity.payeeCount + "/5");
		activity.adapter = new PayeeAdapter(activity, activity,	tmpList);
		activity.listView.setAdapter(activity.adapter);
		activity.adapter.notifyDataSetChanged();
		activity.resizeListView(activity.listView);
	}
}
