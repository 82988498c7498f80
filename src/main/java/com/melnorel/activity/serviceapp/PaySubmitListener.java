/*
 * On submit, gathers the payee rows into the activity's extras Bundle, along with the type, the
 * code and the content text. It then runs a series of checks. Any payee equal to the device's own
 * number marks that row in selected, sets hasError, and rebuilds the adapter so the row is drawn
 * in red. When every check passes and no request is in flight, it sets the requesting flag and
 * calls checkPayees.
 */
package com.melnorel.activity.serviceapp;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melnorel.R;
import com.talrolor.pay.ui.DialogUtil;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

final class PaySubmitListener implements View.OnClickListener {
	final ChargeMadefkAc activity;

	PaySubmitListener(ChargeMadefkAc baseActivity) {
		this.activity = baseActivity;
	}

	public final void onClick(View paramView) {
		activity.extras = new Bundle();
		activity.extras.putString("type", "付款");
		// Both arrays follow the phone map's iteration order, and each amount is looked up by the
		// same row key, so phoneNum[i] and chargeValue[i] belong to the same row.
		String[] tempPayeePhones = new String[activity.phoneNumbers.size()];
		Iterator iterator1 = activity.phoneNumbers.entrySet().iterator();
		for (int i = 0; iterator1.hasNext(); i++)
			tempPayeePhones[i] = ((String) ((Map.Entry) iterator1.next())
					.getValue());
		String[] tempPayeeMoneys = new String[activity.phoneNumbers.size()];
		Iterator iterator2 = activity.phoneNumbers.entrySet().iterator();
		for (int j = 0; iterator2.hasNext(); j++)
			tempPayeeMoneys[j] = ((String) activity.chargeValues
					.get(((Map.Entry) iterator2.next()).getKey()));
		activity.extras.putStringArray("phoneNum", tempPayeePhones);
		activity.extras.putStringArray("chargeValue", tempPayeeMoneys);
		activity.extras.putString("kl", activity.klNumView.getText().toString());
		TextView textView = (TextView) activity.findViewById(R.id.bease);
		activity.extras.putString("content", textView.getText().toString());
		// PayeeAdapter.getView reads selected and recordNames while hasError is set, matching each
		// row's phone against recordNames to choose its colour.
		activity.selected = new boolean[tempPayeePhones.length];
		activity.recordNames = new String[tempPayeePhones.length];
		activity.hasError = false;
		for (int k = 0; k < tempPayeePhones.length; k++) {
			activity.recordNames[k] = tempPayeePhones[k];
			if (!(tempPayeePhones[k]).equals(activity.config.getMobileNo()))
				activity.selected[k] = false;
			else {
				activity.selected[k] = true;
				activity.hasError = true;
			}
		}
		// Only the first failing check shows an alert, in this order: own number, more phones than
		// amounts, more amounts than phones, no phones, no amounts, then a phone row whose key has
		// no amount. An example of the last case is phones at rows 0 and 2 with amounts at rows 0
		// and 1.
		if (activity.hasError) {
			DialogUtil.showErrorBeepAlert(activity, "温馨提示", "您不能向本机付款");
			activity.adapter = new PayeeAdapter(activity, activity,
					activity.payeeNames);
			activity.listView.setAdapter(activity.adapter);
			activity.adapter.notifyDataSetChanged();
		} else if (activity.phoneNumbers.size() > activity.chargeValues.size())
			DialogUtil.showErrorBeepAlert(activity, "温馨提示",
					"收款方金额不能为空，请输入正确的金额");
		else if (activity.phoneNumbers.size() < activity.chargeValues.size())
			DialogUtil.showErrorBeepAlert(activity, "温馨提示",
					"收款方号码不能为空，请输入正确的手机号码");
		else if (activity.phoneNumbers.size() == 0)
			DialogUtil.showErrorBeepAlert(activity, "温馨提示",
					"收款方号码不能为空，请输入正确的手机号码");
		else if (activity.chargeValues.size() == 0)
			DialogUtil.showErrorBeepAlert(activity, "温馨提示",
					"收款方金额不能为空，请输入正确的金额");
		else if (Arrays.asList(tempPayeeMoneys).contains(null))
			DialogUtil.showErrorBeepAlert(activity, "温馨提示",
					"收款方金额不能为空，请输入正确的金额");
		else if (!activity.config.isRequesting()) {
			// The flag is set before checkPayees, so a repeated tap is ignored until a reply
			// handler clears it.
			activity.config.setRequesting(true);
			ChargeMadefkAc.checkPayees(activity);
		}
	}
}
