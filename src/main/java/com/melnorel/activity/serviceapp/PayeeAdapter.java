/*
 * Builds one input row per payee label and reuses row views through a ChargeViewHolder kept in
 * each view's tag. Every getView call binds new listeners for that position: delete, contact,
 * clear, focus and payable-amount clicks, plus the phone and amount text watchers. The row's saved
 * phone and amount are then restored from the activity's phoneNumbers and chargeValues maps, which
 * those watchers also write. This keeps the maps authoritative when rows are recycled or the
 * adapter is rebuilt.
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

final class PayeeAdapter extends BaseAdapter { //继承BaseAdapter适配器
	final ChargeMadefkAc activity;
	private LayoutInflater inflater;
	private List payees;

	/**
	 * The list is kept by reference, and the row count and labels are read directly from it.
	 */
	public PayeeAdapter(ChargeMadefkAc baseActivity, Context context, List list) {
		this.activity = baseActivity;
		this.inflater = LayoutInflater.from(context);
		this.payees = list;
	}

	public final int getCount() {
		return this.payees.size();
	}

	public final Object getItem(int paramInt) {
		return this.payees.get(paramInt);
	}

	public final long getItemId(int paramInt) {
		return paramInt;
	}

	public final View getView(int position, View convertView,
			ViewGroup paramViewGroup) {
		ChargeViewHolder holder;
		// Child views are looked up only when a row is inflated; a recycled row gets its holder
		// back from the tag.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.input_payout_charge,
					null);
			holder = new ChargeViewHolder(this.activity);
			holder.nameView = ((TextView) convertView
					.findViewById(R.id.xlphoneerror));
			holder.titleView = ((TextView) convertView
					.findViewById(R.id.xlchargeerror));
			holder.okButton = ((Button) convertView.findViewById(R.id.del));

			holder.cancelButton = (Button) convertView
					.findViewById(R.id.autodelbt);
			holder.cityInput = ((AutoCompleteTextView) convertView.findViewById(R.id.autophonenum));
			holder.numberInput = ((EditText) convertView.findViewById(R.id.charge));

			holder.amountView = ((TextView) convertView
					.findViewById(R.id.objectname));

			holder.submitButton = ((Button) convertView
					.findViewById(R.id.contact));

			holder.hintView = ((TextView) convertView.findViewById(R.id.kylimit));

			convertView.setTag(holder);
		} else {
			holder = (ChargeViewHolder) convertView.getTag();
		}

		holder.amountView.setText((this.payees.get(position)).toString());
		holder.okButton.setOnClickListener(new DeletePayeeListener(this.activity, position));
		holder.submitButton.setOnClickListener(new ContactMoreClickListener(this, position));
		// A recycled field still carries the watcher bound to its old position. Removing it first
		// stops one edit from writing into two rows' map entries.
		Object oldPhoneWatcher = holder.cityInput.getTag(R.id.autophonenum);
		if (oldPhoneWatcher instanceof TextWatcher) {
			holder.cityInput.removeTextChangedListener((TextWatcher) oldPhoneWatcher);
		}
		ChargeTextWatcher phoneWatcher = new ChargeTextWatcher(
				this.activity, holder.cityInput, holder.nameView,
				holder.cancelButton, position);
		holder.cityInput.addTextChangedListener(phoneWatcher);
		holder.cityInput.setTag(R.id.autophonenum, phoneWatcher);
		holder.cityInput.setOnFocusChangeListener(new PayingFocusListener(this, position));
		// Dropdown suggestions are attached only when unusedValues exists.
		if (this.activity.unusedValues != null) {
			ArrayAdapter adapter = new ArrayAdapter(activity,android.R.layout.simple_dropdown_item_1line,activity.unusedValues);
			holder.cityInput.setAdapter(adapter);
		}
		Object oldAmountWatcher = holder.numberInput.getTag(R.id.charge);
		if (oldAmountWatcher instanceof TextWatcher) {
			holder.numberInput.removeTextChangedListener((TextWatcher) oldAmountWatcher);
		}
		AmountTextWatcher4 amountWatcher = new AmountTextWatcher4(
				this.activity, holder.titleView, position);
		holder.numberInput.addTextChangedListener(amountWatcher);
		holder.numberInput.setTag(R.id.charge, amountWatcher);
		holder.cityInput.setTextColor(Color.BLACK);
		// The watchers are attached before the saved text is set, so the setText calls below run
		// them and write the same value back under this position.
		if (activity.phoneNumbers.containsKey(position)) {
			// A stored phone value that is not 11 characters long is not shown; the field gets a
			// hint saying the account was recognised instead.
			if (((String) activity.phoneNumbers.get(position)).length() != 11) {
				holder.cityInput.setHint("已识别对方账户");
			}else{
				holder.cityInput
						.setText((CharSequence) activity.phoneNumbers.get(position));
			}
			// After submit has flagged the device's own number, this row turns red if its phone
			// matches a selected recordNames entry.
			if (activity.hasError) {
				for (int i = 0; i < activity.selected.length; i++) {
					if (activity.recordNames[i].equals(activity.phoneNumbers
							.get(position))) {
						if (activity.selected[i])
							holder.cityInput.setTextColor(Color.RED);
						else
							holder.cityInput.setTextColor(Color.BLACK);
					}
				}
			}
		}
		if (activity.chargeValues.containsKey(position)) {
			holder.numberInput
					.setText((CharSequence) activity.chargeValues.get(position));
		}
		holder.cancelButton.setOnClickListener(new ClearInputClickListener(this, holder, position));
		
		// The payable amount is read from config again on every bind.
		holder.hintView.setText("可付款金额：" + activity.config.getPayableAmount() + "元");
		holder.hintView.setOnClickListener(new PayableAmountClickListener(this));
		return convertView;
	}
}
