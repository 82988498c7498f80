/*
 * Mirrors the agreement checkbox into the activity's busy flag on every change;
 * CreditPaySubmitListener will not request anything while busy is false, so unchecking blocks
 * payment.
 */
package com.melnorel.activity.ipos;

import android.widget.CompoundButton;

final class AgreementCheckListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

	Ipos_Credit_Additional_Payment activity;

    AgreementCheckListener(Ipos_Credit_Additional_Payment ipos_credit_additional_payment)
    {
        activity=ipos_credit_additional_payment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
    	activity.busy = flag;
    }
}
