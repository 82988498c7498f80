/*
 * Opens Ipos_Credit_Additional_Payment for the card tapped on the second page, after copying that
 * card's fields into the activity's shared extras Bundle.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrolor.pay.util.BankCardInfo;

// 第二个ListView 的item点击事件

final class CreditCardItemClickListener implements AdapterView.OnItemClickListener {
	final IposShortcutPaymentActivity activity;

	CreditCardItemClickListener(IposShortcutPaymentActivity iposShortcutPaymentActivity) {
		activity = iposShortcutPaymentActivity;
	}

	public final void onItemClick(AdapterView adapterview, View view, int position,
			long l) {
		String urlInfoStr;
		// The position indexes secondPageItems directly, so the second page's list must show that
		// same list in the same order.
		BankCardInfo cardTional = (BankCardInfo) activity.secondPageItems.get(position);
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
		activity.extras.putString("BNKAGRCD", urlInfoStr);
		urlInfoStr = cardTional.getSupportCardType();
		// SUPCRDTYP, SIGNCVV and SIGNEXPDT are written here on top of the keys the debit listener
		// writes. Keys left by earlier taps stay in extras unless a put overwrites them.
		activity.extras.putString("SUPCRDTYP", urlInfoStr);
		urlInfoStr = cardTional.getSignCvv();
		activity.extras.putString("SIGNCVV", urlInfoStr);
		urlInfoStr = cardTional.getSignExpireDate();
		activity.extras.putString("SIGNEXPDT", urlInfoStr);

		Intent intent = new Intent();
		intent.setClass(activity.self, Ipos_Credit_Additional_Payment.class);
		// The intent receives the extras as they are at this moment.
		intent.putExtras(activity.extras);
		activity.startActivity(intent);
	}
}
