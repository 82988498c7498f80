/*
 * Holds one voucher row's three text views and check box, stored as the row view's tag so
 * VoucherListAdapter can rebind a recycled row without searching its layout again.
 */
package com.melnorel.activity.ipos;

import android.widget.CheckBox;
import android.widget.TextView;

public final class VoucherViewHolder {
	 TextView nameText;
	 TextView moneyText;
	 TextView usefulLifeText;
	 public CheckBox checkBox;
	
	final ChangeVoucherActivity activity;

	public VoucherViewHolder(
			ChangeVoucherActivity changeVoucherActivity) {
		activity = changeVoucherActivity;
	}


}
