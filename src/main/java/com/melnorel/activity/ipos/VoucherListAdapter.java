/*
 * Supplies the voucher rows for ChangeVoucherActivity's list and reuses recycled row views through
 * VoucherViewHolder. Each bind resets the check box, gives it the row position as its id, and
 * ticks it when the position equals activity.selectedIndex. VoucherCheckedChangeListener uses
 * those ids to find and untick rows. Binding the chosen row also resets activity.tempIndex, so
 * scrolling changes the state that the listener reads.
 */
package com.melnorel.activity.ipos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melnorel.R;
import com.talrolor.pay.util.Voucher;

import java.util.ArrayList;

/**
 * Lists vouchers with one check box per row. The chosen row, at first row 0, is checked.
 */
final class VoucherListAdapter extends BaseAdapter {

	final ChangeVoucherActivity activity;

	private Context context = null;

	private LayoutInflater inflater = null;

	/**
	 * Raw list of Voucher items; each entry is cast when its row is bound.
	 */
	private ArrayList vouchers = null;

	// Constructor
	public VoucherListAdapter(
			ChangeVoucherActivity changeVoucherActivity, Context context, ArrayList vouchers) {
		this.activity = changeVoucherActivity;
	    this.context = context;
	    this.vouchers = vouchers;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		return vouchers.size();
	}

	@Override
	public final Object getItem(int position) {
		return vouchers.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Every row reports id 0; rows are told apart by their check box ids instead.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		VoucherViewHolder holder = null;
		
	    // A new row view is inflated only when no recycled view is passed; otherwise its holder
	    // comes from the view tag.
	    if (convertView == null) {
			 convertView = inflater.inflate(R.layout.list_voucher_item, null);
			 holder = new VoucherViewHolder(activity);
			
			 holder.nameText = (TextView)convertView.findViewById(R.id.voucherItemName);
			 holder.moneyText = (TextView)convertView.findViewById(R.id.voucherItemMoney);
			 holder.usefulLifeText = (TextView)convertView.findViewById(R.id.voucherItemUsefulLife);
			 holder.checkBox = (CheckBox)convertView.findViewById(R.id.voucherItemCheckBox);
			 convertView.setTag(holder);
		} else {
			 holder = (VoucherViewHolder) convertView.getTag();
		}
	    // The listener is detached before the box is reset, so unticking a recycled row does not
	    // fire VoucherCheckedChangeListener and clear the choice.
	    holder.checkBox.setOnCheckedChangeListener(null);
	    holder.checkBox.setChecked(false);
	    // The id equals the position, e.g. row 3 gets id 3, which lets
	    // voucherList.findViewById(lastSelected) locate the row's box.
	    holder.checkBox .setId(position);
	    Voucher voucher = (Voucher)vouchers.get(position);
		// For a null voucher the texts are not reset, so a recycled row keeps the text from its
		// previous row.
		if (voucher != null) {
			holder.nameText.setText(voucher.getName());
			holder.moneyText.setText(voucher.getAmount());
			holder.usefulLifeText.setText(voucher.getUsefulLife());
			// Each time the chosen row is bound it is checked again and tempIndex is set to it.
			if (position == activity.selectedIndex) {
				holder.checkBox.setChecked(true);
				activity.tempIndex = position;
			} 
		}
		
		// The listener is attached only after the checked state is set, so only later user changes
		// reach it.
		holder.checkBox.setOnCheckedChangeListener(new VoucherCheckedChangeListener(this));
	
		return convertView;
	}
	
	

}
