/*
 * Keeps expiryYear equal to the trimmed text of the year spinner's selected item; for example, "
 * 2030 " becomes "2030". onNothingSelected does nothing, so the last chosen year stays in place.
 */
package com.melnorel.activity.ipos;

import android.view.View;
import android.widget.AdapterView;

final class CreditSecondSpinnerListener
    implements android.widget.AdapterView.OnItemSelectedListener
{

	Ipos_Credit_Additional_Payment activity;
    CreditSecondSpinnerListener(Ipos_Credit_Additional_Payment ipos_credit_additional_payment)
    {
        activity=ipos_credit_additional_payment;
    }

    @Override
    public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
    	activity.expiryYear = activity.yearSpinner.getItemAtPosition(i).toString().trim();
    }

    @Override
    public final void onNothingSelected(AdapterView adapterview)
    {
    }
}
