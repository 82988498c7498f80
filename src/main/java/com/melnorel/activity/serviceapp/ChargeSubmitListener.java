/*
 * Handles the charge submit tap. It packs phones, amounts and the note text into activity.extras,
 * then runs checks that each show an alert and return. Rows whose number equals the device's own
 * number are flagged in checked, phones and hasError, and the list is rebuilt so PayerListAdapter
 * paints them red. Only when every check passes and no submit is pending does it set the
 * submitting flag and call ChargeMadeAc.verifyPayerNumbers; ChargeHandler and ResultHandler clear
 * that flag when they handle a reply.
 */
package com.melnorel.activity.serviceapp;

import android.os.Bundle;
import android.view.View;

import com.talrolor.pay.ui.DialogUtil;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

final class ChargeSubmitListener implements View.OnClickListener {
	final ChargeMadeAc activity;
	ChargeSubmitListener(ChargeMadeAc activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		
		// Fewer amounts than phone numbers, e.g. two amounts for three phones, goes straight to
		// the "请输入收款金额" alert.
		if (activity. chargeValues.size() >= activity. phoneNumbers.size()) {
			activity.extras = new Bundle();
			activity.extras.putString("type", "收款");
			
			String[] phones = new String[activity. phoneNumbers.size()];
			
			int i = 0;
			
			// Both arrays follow the phone map's iteration order, and each amount is looked up by
			// the same row key, so phones[i] and chargeValues[i] belong to the same row.
			for (Iterator iter = activity. phoneNumbers.entrySet().iterator(); iter
					.hasNext();) {
				Map.Entry entry = (Map.Entry) iter.next();
				phones[i] = (String) entry.getValue();
				
				i++;
			}
			
			// Amounts are looked up by each phone's row key, so a row with a phone but no amount
			// yields null here.
			String[] chargeValues = new String[activity. phoneNumbers.size()];
			i = 0;
			for (Iterator iter = activity. phoneNumbers.entrySet().iterator(); iter
					.hasNext();) {
				Map.Entry entry = (Map.Entry) iter.next();
				chargeValues[i] = (String) activity. chargeValues.get(entry.getKey());
				
				i++;
			}
			activity.extras.putStringArray("phoneNum", phones);
			activity.extras.putStringArray("chargeValue", chargeValues);
			activity.extras.putString("content", activity. baseEdit.getText().toString());
			
			// checked and phones are parallel arrays that PayerListAdapter reads to colour
			// matching rows.
			activity.checked = new boolean[phones.length];
			activity.phones = new String[phones.length];
			activity.hasError = false;
			for (i = 0; i < phones.length; i++) {
				activity.phones[i] = phones[i];
				if (phones[i].equals(activity.config.getPhoneNumber())) {
					activity.checked[i] = true;
					activity.hasError = true;
				} else {
					activity.checked[i] = false;
				}
			}
			
			if (activity.hasError) {
				DialogUtil.showErrorBeepAlert(activity, "温馨提示", "您不能向本机收款");
				activity.adapter = new PayerListAdapter(activity, activity, activity. payerNames);
				activity. listView.setAdapter(activity.adapter);
				activity.adapter.notifyDataSetChanged();
				return;
			}
			
			if (activity. phoneNumbers.size() > activity. chargeValues.size()) {
				DialogUtil.showErrorBeepAlert(activity, "温馨提示", "付款方金额不能为空，请输入正确的金额");
				return;
			}
			
			// Example: three amounts but two phones.
			if (activity. phoneNumbers.size() < activity. chargeValues.size()) {
				DialogUtil.showErrorBeepAlert(activity, "温馨提示", "付款方号码不能为空，请输入正确的手机号码");
				return;
			}
			if (activity. phoneNumbers.size() == 0) {
				DialogUtil.showErrorBeepAlert(activity, "温馨提示", "付款方号码不能为空，请输入正确的手机号码");
				return;
			}
			// Catches equal sizes with mismatched rows. Phones at rows 0 and 1 with amounts at
			// rows 0 and 2 leave chargeValues[1] null.
			if (activity. chargeValues.size() == 0 || Arrays.asList(chargeValues).contains(null)) {
				DialogUtil.showErrorBeepAlert(activity, "温馨提示", "付款方金额不能为空，请输入正确的金额");
				return;
			}
			
			
			//正常流程
			if (!activity. config.isSubmitting()) {
				
				// Set before the call, so a second tap while a request is pending does nothing.
				activity. config.setSubmitting(true);
				ChargeMadeAc.verifyPayerNumbers(activity);
			}
			
		} else {
			DialogUtil.showAlert(activity, "温馨提示", "请输入收款金额");
		}
		
	}
	
}
