/*
 * In the receipts flow, a tap on a bank row copies that card's fields into the activity's shared
 * extras. It then opens Ipos_Debit_Card_Additional_Payment, the same screen the shortcut flow's
 * debit listener opens.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrolor.pay.util.BankCardInfo;

// 第一个ListView 的item点击事件

final class ReceiptsDebitCardItemClickListener implements AdapterView.OnItemClickListener {
	final IposShortcutReceiptsPaymentActivity activity;

	ReceiptsDebitCardItemClickListener(IposShortcutReceiptsPaymentActivity iposShortcutReceiptsPaymentActivity) {
		activity = iposShortcutReceiptsPaymentActivity;
	}

	public final void onItemClick(AdapterView adapterview, View view, int position,
			long l) {
		String urlInfoStr;
		// The position indexes the activity's bankItems, so the list view must show that list in
		// the same order.
		BankCardInfo cardTional = (BankCardInfo)(activity.bankItems.get(position));

		// Writes the tapped bank name to standard output.
		System.out.println("借记卡" + cardTional.getBankName());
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

		Intent intent = new Intent();
		// The intent gets the extras as they are at this point.
		intent.setClass(activity.self, Ipos_Debit_Card_Additional_Payment.class);
		intent.putExtras(activity.extras);
		activity.startActivity(intent);
	}
}
