/*
 * Recomputes what remains to be paid when the account-payment check box changes, and shows either
 * 立即付款 or the replenishment area. Checking refreshes account payment and subtracts vouchers, red
 * packets and the account draw from the order balance. Unchecking disables account payment, zeroes
 * the draw, and uses amountAfterCoupons instead. Either way the pay button's enabled state is then
 * checked again against the password length.
 */
package com.melnorel.activity.ipos;

import android.view.View;
import android.widget.CompoundButton;

final class CashierVoucherCheckListener implements CompoundButton.OnCheckedChangeListener {


	final IposCashierDeskAllPaymentActivity activity;

	CashierVoucherCheckListener(
			IposCashierDeskAllPaymentActivity paymentActivity) {
		this.activity = paymentActivity;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) 
	{

		if (isChecked) 
		{
			
			activity.refreshAccountPayment();//刷新账户支付		
			// Rounds to cents, e.g. 100 − 20 − 5 − 30.5 = 44.5 → 4450 → 44.5; any text that is not
			// a number throws NumberFormatException.
			activity.unpaidAmount = Math.round((double) (Float.parseFloat(activity.orderBalance) - Float.parseFloat(activity.usefulAmount)-
					Float.parseFloat(activity.bonamtSum) - Float.parseFloat(activity.needDrawMoney)) * 100) / 100f;
				
			if(activity.unpaidAmount<=0)
			{
				activity.replenishmentLinearLayout.setVisibility(View.GONE);
				activity.payButton.setText("立即付款");
				activity.drawTotal = "0.00";
					
			}else{
				// The ##0.00 pattern always gives two decimals, e.g. 44.5 → "44.50" and 0.5 →
				// "0.50".
				java.text.DecimalFormat   df=new   java.text.DecimalFormat("##0.00");    
				activity.drawTotal = df.format(activity.unpaidAmount);
				activity.showReplenishment();
				
			}
				
		} else {
		
					
					IposCashierDeskAllPaymentActivity.disableAccountPayment(activity);
					

					// The draw is reset to zero before rest is computed, so the remainder no
					// longer counts an account draw.
					activity.drawMoneyText.setText("0.00");
					activity.needDrawMoney = "0.00";
					java.text.DecimalFormat   df=new   java.text.DecimalFormat("##0.00");    
					float rest = activity.amountAfterCoupons();
					if(rest<=0)
					{
						activity.replenishmentLinearLayout.setVisibility(View.GONE);
						activity.payButton.setText("立即付款");
						activity.drawTotal = "0.00";
					}else{
						activity.drawTotal =df.format(rest);	
						activity.showReplenishment();
					}
				

		}
		
		// In password mode with a red packet value, the button may be used only once exactly 6
		// characters are typed; unchecking or checking can re-enable it.
		if((activity.needPassword) && (activity.config.getRedPacket()!=null))
		{
			if(activity.passwordEdit.getText().toString().length()==6)
			{
				activity.payButton.setEnabled(true);
			}else{
				activity.payButton.setEnabled(false);
			}
		}

	}
}
