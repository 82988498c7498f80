/*
 * Opens the voucher list screen for a result, passing the order amount and a spending cap through
 * the activity's shared bundle.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.view.View;

//电子代金券列表
final class CouponListClickListener implements View.OnClickListener {
	final IposCashierDeskAllPaymentActivity activity;
	
	private CouponListClickListener(
			IposCashierDeskAllPaymentActivity cashierActivity) {
		activity = cashierActivity;
	}

	CouponListClickListener(
			IposCashierDeskAllPaymentActivity cashierActivity,
			byte dummy) {
		this(cashierActivity);
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity.context,IposElectronicListAc.class);		
		activity.b.putString("coast", activity.orderBalance);
		// 剩余的需要支付金额等于 订单总金额减去红包金额
		activity.unpaidAmount = Float.parseFloat(activity.orderBalance) - Float.parseFloat(activity.usefulAmount);
		activity.loadRedPacketInfo();
		// The smaller of bonlmt and unpaidAmount is passed on, so the list is never offered more
		// than is left to pay.
		if(activity.bonlmt < activity.unpaidAmount){
			activity.b.putString("useendamt", activity.bonlmt+"");
		}else{
			// Float concatenation yields text such as "80.0".
			activity.b.putString("useendamt", activity.unpaidAmount+"");
		}
		System.out.println("1传递给电子券列表的金额为："+activity.b.getString("useendamt"));
		if(activity.checkMap!=null){
			intent.putExtra("checkmap", activity.checkMap);
		}		
		intent.putExtras(activity.b);			
		// The list screen's answer returns to the activity's onActivityResult under request code
		// 8.
		activity.startActivityForResult(intent, 8);
	}
}
