/*
 * Keeps expiryMonth equal to the trimmed text of the month spinner's selected item; for example, "
 * 07 " becomes "07". onNothingSelected does nothing, so the last chosen month stays.
 */
package com.melnorel.activity.ipos;

import android.view.View;
import android.widget.AdapterView;

final class CreditPaymentSpinnerListener
    implements android.widget.AdapterView.OnItemSelectedListener
{

	Ipos_Credit_Additional_Payment activity;

    CreditPaymentSpinnerListener(Ipos_Credit_Additional_Payment ipos_credit_additional_payment)
    {
       activity= ipos_credit_additional_payment;
    }

    @Override
    public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
    	activity.expiryMonth = activity.monthSpinner.getItemAtPosition(i).toString().trim();
    }

    @Override
    public final void onNothingSelected(AdapterView adapterview)
    {
    }
}
