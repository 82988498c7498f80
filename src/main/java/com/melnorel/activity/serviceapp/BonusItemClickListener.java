package com.melnorel.activity.serviceapp;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * On a tap, starts the bonus-detail request for one row of ElectronicAc's cached list.
 */
final class BonusItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final ElectronicAc electronic;

	BonusItemClickListener(ElectronicAc electronicac) {
		electronic = electronicac;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		// Positions at or past the size of cachedItems are ignored. A tap on a real row replaces
		// electronic.extras with a new Bundle that holds four of the row's fields.
		// BonusDetailHandler later adds the reply fields to this Bundle.
		if (i < electronic.cachedItems.size()) {
			HashMap hashmap = (HashMap) electronic.cachedItems.get(i);
			electronic.extras = new Bundle();
			electronic.extras.putString("bonid", (String) hashmap.get("bonid"));
			electronic.extras.putString("bonnm", (String) hashmap.get("bonnm"));
			electronic.extras.putString("bonrat", (String) hashmap.get("bonrat"));
			electronic.extras.putString("ratamt", (String) hashmap.get("ratamt"));
			electronic.onGetBonusListClick(hashmap);
		}
	}
}
