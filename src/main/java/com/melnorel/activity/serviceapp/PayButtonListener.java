/*
 * Acts on the confirm button by ChargeConfirmAc.type: for 付款 it fills the activity's extras and
 * opens a cashier screen, for 收款 it calls submitCharge, and any other type does nothing.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

import com.talrolor.pay.util.PayUtil;

import java.math.BigDecimal;

final class PayButtonListener implements android.view.View.OnClickListener {
	final ChargeConfirmAc chargeConfirm;

	PayButtonListener(ChargeConfirmAc e) {
		chargeConfirm = e;
	}

	@Override
	public final void onClick(View view) {
		if (chargeConfirm.type.equals("付款")) {
			Intent intent = new Intent();
			BigDecimal bigdecimal = new BigDecimal(PayUtil.parseRounded(String.valueOf(chargeConfirm.totalAmount)));
			// setScale(2, 4) uses ROUND_HALF_UP, so 12.345 becomes 12.35; these values are written
			// into the activity's own extras bundle and stay there after this click.
			chargeConfirm.extras.putString("jf_balance", String.valueOf(bigdecimal.setScale(2, 4)));
			chargeConfirm.extras.putString("goods", "收付款");
			chargeConfirm.extras.putString("paytype", "02");
			intent.putExtras(chargeConfirm.extras);
			// An isBind of 0 with a login password routes through SecurityAuthenticationActivity;
			// otherwise the cashier desk opens directly.
			if (chargeConfirm.config.getIsBind().equals("0") && chargeConfirm.config.getLoginPassword() != null
					&& chargeConfirm.config.getLoginPassword() != null)
				intent.setClass(chargeConfirm, com.melnorel.activity.ipos.SecurityAuthenticationActivity.class);
			else
				intent.setClass(chargeConfirm, com.melnorel.activity.ipos.IposCashierDeskAllPaymentActivity.class);
			chargeConfirm.startActivity(intent);
			return;
		}
		if (chargeConfirm.type.equals("收款"))
			chargeConfirm.submitCharge();
	}
}
