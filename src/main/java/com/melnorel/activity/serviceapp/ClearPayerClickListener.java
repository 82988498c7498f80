/*
 * Clears one row's phone field. It empties the field and closes its dropdown, removes that row's
 * key from phoneNumbers, and renumbers payerNames from payerCount. It then installs a new
 * PayerListAdapter so every row is redrawn from the maps.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

final class ClearPayerClickListener implements View.OnClickListener {
	final PayerListAdapter adapter;
	private final PayerViewHolder holder;
	private final int position;
	ClearPayerClickListener(PayerListAdapter adapter, PayerViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		holder.phoneInput.clearComposingText();
		holder.phoneInput.dismissDropDown();
		// Setting the text runs the row's PhoneTextWatcher, which shows the clear button again.
		// That is why the button is hidden as the last step.
		holder.phoneInput.setText(null);
		System.out.println("清除那个###############" + position);
		adapter.activity. phoneNumbers.remove(position);
		adapter.activity. payerNames.clear();
		for (int i = 0; i < adapter.activity.payerCount; i++) {
			adapter.activity. payerNames.add("付款方" + (i + 1));
		}
		adapter.activity.adapter = new PayerListAdapter(adapter.activity, adapter.activity, adapter.activity. payerNames);
		adapter.activity.listView.setAdapter(adapter.activity.adapter);
		adapter.activity.adapter.notifyDataSetChanged();
		holder.autoDeleteButton.setVisibility(View.GONE);
		
	}
}
