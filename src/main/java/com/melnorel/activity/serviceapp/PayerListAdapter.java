/*
 * Renders the payer rows of the charge screen from a list of labels. The entered numbers and
 * amounts live in the activity's phoneNumbers and chargeValues maps, keyed by row position.
 * getView recycles row views through PayerViewHolder and wires per-row listeners that capture the
 * position. It then refills each field from the maps. Listeners that change a row build a new
 * adapter, and this refill is how the list shows their updated state.
 */
package com.melnorel.activity.serviceapp;

import android.content.Context;
import android.graphics.Color;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melnorel.R;

import java.util.List;

final class PayerListAdapter extends BaseAdapter {
	final ChargeMadeAc activity;
	
	private LayoutInflater inflater;
	private List items;
	
	public PayerListAdapter(ChargeMadeAc activity, Context context, List items) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}
	
	public int getCount() {
		
		return this.items.size();
		
	}
	
	public Object getItem(int position) {
		
		return this.items.get(position);
		
	}
	
	public long getItemId(int position) {
		return position;
	}
	
	public View getView(final int position, View convertView, ViewGroup parent) {
		PayerViewHolder holder = null;
		if (convertView == null) {
			
			convertView = inflater.inflate(R.layout.input_payback_charge, null);
			// 初始化
			holder = new PayerViewHolder(activity);
			holder.phoneErrorView = (TextView) convertView
					.findViewById(R.id.xlphoneerror);
			holder.chargeErrorView = (TextView) convertView
					.findViewById(R.id.xlchargeerror);
			// 删除按钮
			holder.deleteButton = (Button) convertView.findViewById(R.id.del);
			holder.autoDeleteButton = (Button) convertView
					.findViewById(R.id.autodelbt);
			holder.phoneInput = (AutoCompleteTextView) convertView
					.findViewById(R.id.autophonenum);
			// 金额框
			holder.chargeInput = (EditText) convertView
					.findViewById(R.id.charge);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.objectname);
			holder.contactButton = (Button) convertView
					.findViewById(R.id.contact);
			convertView.setTag(holder);
		} else // 复用
		{
			holder = (PayerViewHolder)convertView.getTag();
		}
		// 给title赋值
		holder.nameView.setText(((String) items.get(position)).toString());
		
		holder.deleteButton
				.setOnClickListener(new RemovePayerClickListener(activity,position));
		
		holder.contactButton
				.setOnClickListener(new ContactPickClickListener(this,position));
		
		// The watchers are swapped before the fields are refilled below. Restoring a text
		// therefore runs the watcher for this position; for an amount, the same value is written
		// back under the same key.
		replaceWatcher(holder.phoneInput, new PhoneTextWatcher(activity,
				holder.phoneInput, holder.phoneErrorView,
				holder.autoDeleteButton, position));
		
		holder.phoneInput
				.setOnFocusChangeListener(new PayerFocusListener(this,position));
		// Suggestions are attached only when the activity has a names list; a new ArrayAdapter is
		// built on every getView.
		if (activity. names != null) {
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
					android.R.layout.simple_dropdown_item_1line,
					activity. names);
			holder.phoneInput.setAdapter(adapter);
		}
		
		replaceWatcher(holder.chargeInput, new AmountTextWatcher3(
				activity, holder.chargeErrorView, position));
		// 回显

		holder.phoneInput.setTextColor(Color.BLACK);
		// A stored value whose length isn't 11 is shown only as the hint "已识别对方账户" and never put
		// in the field.
		if (activity.phoneNumbers.containsKey(position)) {
			if (((String) activity.phoneNumbers.get(position)).length() != 11) {
				holder.phoneInput.setHint("已识别对方账户");
			} else {
				holder.phoneInput.setText((CharSequence) activity.phoneNumbers
						.get(position));
			}
			
			// 给个性化的换颜色
			if (activity.hasError) {
				// hasError, checked and phones come from ChargeSubmitListener. A row turns red
				// when its number matches a flagged entry.
				for (int i = 0; i < activity.checked.length; i++) {
					if (activity.phones[i].equals(
							activity.phoneNumbers.get(position))) {
						
						if (activity.checked[i]) {
							holder.phoneInput.setTextColor(Color.RED);
							// 给红色
						} else {
							holder.phoneInput.setTextColor(Color.BLACK);
							// 给黑色
						}
						
					}
					
				}
			}
		}
		
		if (activity. chargeValues.containsKey(position)) {
			holder.chargeInput.setText((CharSequence) activity. chargeValues
					.get(position));
		}
		
		holder.autoDeleteButton.setOnClickListener(new ClearPayerClickListener(
				this, holder, position));
		return convertView;
	}
	
	/**
	 * The field's tag holds the watcher currently attached to it. Without removing the old one,
	 * each getView on a recycled row would stack another watcher that still writes to the earlier
	 * row's key.
	 */
	private static void replaceWatcher(TextView view, TextWatcher watcher) {
		Object old = view.getTag();
		if (old instanceof TextWatcher) {
			view.removeTextChangedListener((TextWatcher) old);
		}
		view.addTextChangedListener(watcher);
		view.setTag(watcher);
	}
}
