/*
 * Opens Ipos_Debit_Card_Additional_Payment for the card tapped on the first page, after copying
 * its bank number, name, SMS type, bind type, sign flag and agreement code into the activity's
 * shared extras.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrolor.pay.util.BankCardInfo;

// 第一个ListView 的item点击事件

final class DebitCardItemClickListener implements AdapterView.OnItemClickListener {
	final IposShortcutPaymentActivity activity;

	DebitCardItemClickListener(IposShortcutPaymentActivity iposShortcutPaymentActivity) {
		activity = iposShortcutPaymentActivity;
	}

	public final void onItemClick(AdapterView adapterview, View view, int position,
			long l) {
		String urlInfoStr;
		// The position maps straight into firstPageItems, which CardListHandler fills with type 1
		// and type 3 cards.
		BankCardInfo cardTional = (BankCardInfo) activity.firstPageItems.get(position);
		urlInfoStr = cardTional.getBankNo();
		activity.extras.putString("BNKNO", urlInfoStr);
		urlInfoStr = cardTional.getBankName();
		activity.extras.putString("BNKNM", urlInfoStr);
		urlInfoStr = cardTional.getSmsType();
		activity.extras.putString("SMSTYP", urlInfoStr);
		urlInfoStr = cardTional.getBindType();
		activity.extras.putString("BINDTYPE", urlInfoStr);
		urlInfoStr = cardTional.getSignFlag();
		activity.extras.putString("SIGNFLG", urlInfoStr);
		urlInfoStr = cardTional.getBankAgreementCode();
		// SUPCRDTYP, SIGNCVV and SIGNEXPDT are not written, so any values left by an earlier
		// credit-card tap are still in extras and travel with this intent.
		activity.extras.putString("BNKAGRCD", urlInfoStr);

		Intent intent = new Intent();
		intent.setClass(activity.self, Ipos_Debit_Card_Additional_Payment.class);
		intent.putExtras(activity.extras);
		activity.startActivity(intent);
	}
}
