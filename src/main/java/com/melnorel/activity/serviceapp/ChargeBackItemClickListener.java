/*
 * Handles a tap on a row of the activity's allItems list by reading that row's "ordno" value and
 * passing it to queryOrder.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class ChargeBackItemClickListener implements AdapterView.OnItemClickListener {
	ChargeBackItemClickListener(final ChargeBackAc paramChargeBackAc) {
		this.activity = paramChargeBackAc;
	}

	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
		// Positions at or beyond allItems.size() are ignored, so get never throws for an
		// out-of-range index.
		if (paramInt < activity.allItems.size()) {

			HashMap localHashMap = (HashMap) activity.allItems.get(paramInt);
			activity.queryOrder((String) localHashMap.get("ordno"));
		}

	}

	final ChargeBackAc activity;
}
