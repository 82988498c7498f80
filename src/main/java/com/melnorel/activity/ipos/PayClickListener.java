package com.melnorel.activity.ipos;

import android.view.View;
import android.widget.Toast;

/**
 * Submits a payment at most once per busy period. A click is ignored while appConfig is busy.
 * Otherwise busy is set, a progress dialog is shown, "ordno" and "credt" from the extras are sent
 * through submitPayment, and call-state listening starts. When the real-name flag is neither "01"
 * nor "02", the identity field must first hold exactly 18 characters.
 */
final class PayClickListener implements View.OnClickListener
{
	final IposYYpayAc	activity;

	PayClickListener(final IposYYpayAc activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v)
	{
		if (!activity.appConfig.isBusy())
		{
			activity.appConfig.setBusy(true);
			// 发送支付指令
			// 实名类型为01或02时不校验身份证号
			System.out.println("bank_real_name##########" + activity.appConfig.getRealNameFlag());
			if (activity.appConfig.getRealNameFlag().equals("01")
					|| activity.appConfig.getRealNameFlag().equals("02"))
			{
				IposYYpayAc.showProgressDialog(activity);
				final String ordno = activity.intentExtras.getString("ordno");
				final String credt = activity.intentExtras.getString("credt");
				IposYYpayAc.submitPayment(activity, ordno, credt);
				IposYYpayAc.startCallStateListening(activity);
			}
			else
			{
				// Only the character count is checked here. Which characters are allowed is
				// enforced as the user types by AmountTextWatcher2 on this same field.
				if (activity.identityCardInput.getText().length() != 18)
				{
					// No request is sent in this branch, so busy is reset here. Without the reset,
					// every later click would be ignored.
					activity.appConfig.setBusy(false);
					Toast.makeText(activity, "用户信息不全，请补全正确18位身份证号。", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				else
				{
					IposYYpayAc.showProgressDialog(activity);
					final String ordno = activity.intentExtras.getString("ordno");
					final String credt = activity.intentExtras.getString("credt");
					IposYYpayAc.submitPayment(activity, ordno, credt);
					IposYYpayAc.startCallStateListening(activity);
				}
			}
		}
	}
}
