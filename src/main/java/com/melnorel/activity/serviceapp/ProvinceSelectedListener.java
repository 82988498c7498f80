/*
 * When a charge unit is picked in the spinner, stores its label and position in payHelper. It then
 * makes that unit's field list current in tempUtilInfo and copies the unit's merchant ID and field
 * count into payHelper.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.melnorel.config.ApplicationConfig;
import com.talrolor.pay.util.AppInfo;

import java.util.List;

final class ProvinceSelectedListener implements
		android.widget.AdapterView.OnItemSelectedListener {

	final ChargeTelevisionActivity activity;

	ProvinceSelectedListener(final ChargeTelevisionActivity chargeTelevisionActivity) {
		activity = chargeTelevisionActivity;
	}

	public final void onItemSelected(final AdapterView aview, final View view,
			final int i, final long l) {
		String s = ((Spinner) aview).getSelectedItem().toString();
		ApplicationConfig.payHelper.setEmail(s);
		// The position is saved as decimal text; for example, position 2 becomes "2".
		ApplicationConfig.payHelper.setCity((new StringBuilder(String
				.valueOf(i))).toString());
		// The position indexes utilInfoLists directly, so the spinner must list units in the order
		// the reply handlers added them. A unit with an empty field list makes get(0) throw.
		activity.tempUtilInfo = (List) activity.utilInfoLists
				.get(i);
		ApplicationConfig.payHelper
				.setMerchantId(((AppInfo) activity.tempUtilInfo.get(0)).getAppName());
		int fieldCount = ((AppInfo) activity.tempUtilInfo.get(0)).getAppCode();
		ApplicationConfig.payHelper
				.setProvince((new StringBuilder(String.valueOf(fieldCount))).toString());
		// The first input field's notice becomes the account hint.
		for (int k = 0; k < fieldCount; k++)
			if (k == 0
					&& ((AppInfo) activity.tempUtilInfo.get(0))
							.getAppKey().equals("0"))
				activity.accountEdit
						.setHint(((AppInfo) activity.tempUtilInfo
								.get(0)).getAppSecret());

		System.out.println((new StringBuilder("tempChargeUtilInfoList==size="))
				.append(activity.tempUtilInfo.size()).toString());
	}

	/**
	 * Nothing is done on deselection, so the previous tempUtilInfo stays current.
	 */
	public final void onNothingSelected(final AdapterView aview) {
	}
}
