package com.melnorel.activity.ipos;

import android.view.View;
import android.widget.AdapterView;

import com.talrolor.pay.util.OrderInfo;

final class WapBankItemClickListener implements AdapterView.OnItemClickListener {
	final IposMobileBankWapPaymentActivity activity;

	WapBankItemClickListener(IposMobileBankWapPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// amount holds the bank number and bankName holds the "0"/"1" flag set by WapOrderHandler.
		// Both are passed to requestWapBankPayment.
		OrderInfo helper = (OrderInfo) activity.items.get(pos);
		String orderID = helper.getAmount();
		String flag = helper.getBankName();
		IposMobileBankWapPaymentActivity.requestWapBankPayment(activity, orderID ,flag);
	}
}
