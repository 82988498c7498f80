/*
 * Deletes one payer row when more than one remains. It rebuilds phoneNumbers and chargeValues so
 * the removed row's entry is dropped and every later key moves down by one. It then renumbers the
 * labels, updates the count text and installs a new adapter.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

import com.talrolor.pay.util.PayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class RemovePayerClickListener implements View.OnClickListener {
	final ChargeMadeAc activity;
	private int index;
	
	public RemovePayerClickListener(ChargeMadeAc activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void onClick(View v) {
		activity. payerCount = activity. adapter.getCount();
		// With a single row left the tap does nothing.
		if (activity. listView.getCount() > 1) {
			// Entries are read from the map returned by PayUtil.filterNonNull while
			// activity.phoneNumbers is cleared and refilled. Example: removing row 1 from {0:a,
			// 1:b, 2:c} leaves {0:a, 1:c}.
			HashMap phoneNumbers = PayUtil
					.filterNonNull(activity. phoneNumbers);
			activity. phoneNumbers.clear();
			for (Iterator iter = phoneNumbers.entrySet().iterator(); iter
					.hasNext();) {
				Map.Entry entry = (Map.Entry) iter.next();
				int key = (Integer) entry.getKey();
				String val = (String) entry.getValue();
				if (key > index) {
					key = key - 1;
					activity. phoneNumbers.put(key, val);
				} else if (key == index) {
					iter.remove();
				} else {
					activity. phoneNumbers.put(key, val);
				}
			}
			
			// Same re-keying for amounts, so each amount stays on the row of its phone.
			HashMap chargeValues = PayUtil
					.filterNonNull(activity. chargeValues);
			activity. chargeValues.clear();
			for (Iterator iter = chargeValues.entrySet().iterator(); iter
					.hasNext();) {
				Map.Entry entry = (Map.Entry) iter.next();
				int key = (Integer) entry.getKey();
				String val = (String) entry.getValue();
				if (key > index) {
					key = key - 1;
					activity. chargeValues.put(key, val);
				} else if (key == index) {
					iter.remove();
				} else {
					activity. chargeValues.put(key, val);
				}
			}
			
			// payerNames keeps the remaining original labels, but the adapter gets a freshly
			// numbered list. After removing row 1 of three, the rows read 付款方1 and 付款方2.
			activity. payerNames.remove(index);
			List names = new ArrayList();
			for (int i = 0; i < activity.payerNames.size(); i++) {
				names.add("付款方" + (i + 1));
			}
			
			// payerCount was re-read from the adapter above, so three rows become "2/5".
			activity.payerCount--;
			activity. totalText.setText(activity.payerCount + "/" + "5");
			activity.adapter = new PayerListAdapter(activity, activity, names);
			activity.listView.setAdapter(activity.adapter);
			activity.adapter.notifyDataSetChanged();
			// 设置选中的
			activity.listView.setSelection(activity.payerCount);
			activity.fitListHeight(activity.listView);
		}
	}
}
