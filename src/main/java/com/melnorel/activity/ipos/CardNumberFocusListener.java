/*
 * Switches identityCardCreditText between visibility 0x8 when the watched view gains focus and
 * VISIBLE when it loses focus, unless idCardEditText then holds exactly 18 characters.
 */
package com.melnorel.activity.ipos;

import android.view.View;

final class CardNumberFocusListener
    implements android.view.View.OnFocusChangeListener
{
	Ipos_Credit_Additional_Payment activity;
     CardNumberFocusListener(Ipos_Credit_Additional_Payment ipos_credit_additional_payment)
    {
    activity=ipos_credit_additional_payment;
    }

    @Override
    public final void onFocusChange(View view, boolean flag)
    {
       if (flag)
       {
    	   activity. identityCardCreditText.setVisibility(0x8);
        } else
        if (activity.idCardEditText.getText().toString().length() != 18)
        {
        	activity.identityCardCreditText.setVisibility(View.VISIBLE);
        }
    }
}
