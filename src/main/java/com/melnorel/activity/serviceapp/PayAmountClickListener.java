package com.melnorel.activity.serviceapp;

import android.view.View;

import com.talrolor.pay.ui.DialogUtil;

final class PayAmountClickListener implements View.OnClickListener {

	final TalkQfAc activity;
	
	PayAmountClickListener(TalkQfAc talkqfac) {
		activity = talkqfac;
	}
	
	@Override
	public final void onClick(View v) {
		// Checks run in order: at least 1, within the monthly limit, at most 500, then the bill
		// amount for type "0". The first failure alerts and stops. Entered text that does not
		// parse as a float also alerts and stops.
		try {
			Float.parseFloat(activity.amountEdit.getText().toString());
		} catch (NumberFormatException e) {
			DialogUtil.showErrorBeepAlert(activity, "温馨提示", 
					"缴费金额应大于等于1元，请重新输入");
			return;
		}
		if (Float.parseFloat(activity.amountEdit.getText().toString()) < 1) {
			DialogUtil.showErrorBeepAlert(activity, "温馨提示", 
					"缴费金额应大于等于1元，请重新输入");
			return;
		}
		if (Float.parseFloat(activity.config.getMonthPayLimit()) 
				< Float.parseFloat(activity.amountEdit.getText().toString())) {
			DialogUtil.showErrorBeepAlert(activity, "温馨提示", 
					"缴费金额必须小于等于月支付限额" + activity.config.getMonthPayLimit() + "元");
			return;
		}
		if (Float.parseFloat(activity.amountEdit.getText().toString()) > 500) {
			DialogUtil.showErrorBeepAlert(activity, "温馨提示", 
					"缴费金额必须小于等于500元");
			return;
		}
		
		// Other bill types skip the bill-amount comparison.
		if (activity.userIndicator.equals("0"))
        {
			if (Float.parseFloat(activity.amountEdit.getText().toString()) 
					< Float.parseFloat(activity.txnAmount)) 
			{//如果缴费金额小于账单
				DialogUtil.showErrorBeepAlert(activity, "温馨提示", 
						"缴费金额小于话费账单！");
				return;
			}
			else
			{
				TalkQfAc.submitPayment(activity);
			}
        }
        else
        {
        	TalkQfAc.submitPayment(activity);
        }
	}

}
