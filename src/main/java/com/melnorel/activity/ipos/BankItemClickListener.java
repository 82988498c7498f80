/*
 * Handles a tap on a bank row by storing the tapped OrderInfo on the activity as utilHelper. It
 * reads that row's BNKNO value (kept in amount) and its "0"/"1" flag (kept in bankName), then
 * picks which payment request to send from the activity's goods value, the "paytype" extra or the
 * "remoteorder" extra.
 */
package com.melnorel.activity.ipos;

import android.view.View;
import android.widget.AdapterView;

import com.talrolor.pay.util.OrderInfo;

final class BankItemClickListener implements AdapterView.OnItemClickListener {
	final IposMobileBankPaymentActivity activity;

	BankItemClickListener(IposMobileBankPaymentActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		activity.utilHelper = (OrderInfo) activity.items.get(pos);
		String orderID = activity.utilHelper.getAmount();
		String flag = activity.utilHelper.getBankName();
		String payType = null;
		// Only one request is sent per tap. Goods matching none of the labels, a paytype other
		// than "01" or "02", or a non-matching remoteorder send nothing. A missing paytype extra
		// under the transfer labels throws at the equals call.
		if ("缴话费".equals(activity.goods)) {
			IposMobileBankPaymentActivity.requestOrderPayment(activity, orderID ,flag);
		} else if ("收付款".equals(activity.goods) || "条码支付".equals(activity.goods)) {
			payType = activity.extras.getString("paytype");
			if (payType.equals("01"))
			{
				IposMobileBankPaymentActivity.requestTransferPayment(activity,orderID ,flag);
			}
			else if (payType.equals("02"))
			{
				IposMobileBankPaymentActivity.requestBatchPayment(activity, orderID ,flag);
			}
		} else if (activity.extras.getString("remoteorder") != null && activity.extras.getString("remoteorder").equals("远程订单支付")) {
			IposMobileBankPaymentActivity.requestRedPacketOrderPayment(activity, orderID ,flag);
		}
	}
}
