/*
 * Sends the confirm request on click for IPosPayingConfrimAc, chosen by the goods and paytype
 * extras.
 */
package com.melnorel.activity.ipos;

import android.view.View;

final class PayingConfirmClickListener implements View.OnClickListener 
{

	final IPosPayingConfrimAc activity;
	
	PayingConfirmClickListener(IPosPayingConfrimAc activity)
	{
		this.activity = activity;
	}


	@Override
	public final void onClick(View view) 
	{
		if(!activity.config.isBusy())
		{
			// Busy is set before dispatch. Branches that send nothing clear it again so the button
			// stays usable, and PayingConfirmHandler clears it when a reply arrives.
			activity.config.setBusy(true);
			if(activity.extras.getString("goods").equals("缴话费")){
				activity.payToPhone();
			}else if(activity.extras.getString("goods").equals("收付款")){
				if(activity.extras.getString("paytype").equals("01"))//手机支付
				{
					activity.payOrder();
				}else if(activity.extras.getString("paytype").equals("02"))//语音支付
				{
					activity.payBatch();
				}else
				{
					activity.config.setBusy(false);
				}
			}else{
				activity.config.setBusy(false);
			}
		}
	}

}
