/*
 * Lists one row per entry of ChargeConfirmAc.phoneNumbers, each showing the activity's type label
 * with that entry's display name and charge value.
 */
package com.melnorel.activity.serviceapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnorel.R;

final class ChargeConfirmListAdapter extends BaseAdapter {
	final ChargeConfirmAc chargeConfirm;

	private ChargeConfirmListAdapter(ChargeConfirmAc e) {
		super();
		chargeConfirm = e;
	}

	ChargeConfirmListAdapter(ChargeConfirmAc e, byte byte0) {
		this(e);
	}

	@Override
	public final int getCount() {
		// The count comes from phoneNumbers, so displayNames and chargeValues must be at least as
		// long or getView throws ArrayIndexOutOfBoundsException.
		return chargeConfirm.phoneNumbers.length;
	}

	@Override
	public final Object getItem(int i) {
		return chargeConfirm.phoneNumbers[i];
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {
		View view1 = LayoutInflater.from(chargeConfirm).inflate(R.layout.pay_conform_list, null);
		TextView textview = (TextView) view1.findViewById(R.id.content_phone);
		TextView textview1 = (TextView) view1.findViewById(R.id.content_charge);
		// Numbering is one-based: with type 付款 and i of 0 the text reads 付款对象1： followed by
		// displayNames[0], and the second line shows chargeValues[0] followed by 元.
		textview.setText((new StringBuilder(String.valueOf(chargeConfirm.type))).append("对象").append(i + 1).append("：").append(chargeConfirm.displayNames[i]).toString());
		textview1.setText((new StringBuilder(String.valueOf(chargeConfirm.type))).append("金额：").append(chargeConfirm.chargeValues[i]).append("元").toString());
		return view1;
	}
}
