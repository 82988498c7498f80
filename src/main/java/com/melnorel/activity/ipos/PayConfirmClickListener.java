/*
 * Copies the card number from bankCardEditText, with spaces removed, into bankCardNumber, then
 * calls requestValidityCode with no input checks of its own.
 */
package com.melnorel.activity.ipos;

import android.view.View;

final class PayConfirmClickListener
    implements android.view.View.OnClickListener
{

	Ipos_Credit_Additional_Payment activity;
    PayConfirmClickListener(Ipos_Credit_Additional_Payment ipos_credit_additional_payment)
    {
     activity= ipos_credit_additional_payment;
    }

    @Override
    public final void onClick(View view)
    {
    	activity.bankCardNumber = activity.bankCardEditText.getText().toString().trim().replace(" ", "");
        Ipos_Credit_Additional_Payment.requestValidityCode(activity);
    }
}
