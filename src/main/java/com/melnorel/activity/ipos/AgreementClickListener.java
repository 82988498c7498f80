/*
 * Opens ShortcutContractAgreementActivity when the bound view is tapped, using an explicit Intent
 * built against the shared payment activity.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.view.View;

import com.melnorel.activity.accountcenter.ShortcutContractAgreementActivity;

final class AgreementClickListener
    implements android.view.View.OnClickListener
{
   Ipos_Credit_Additional_Payment activity;
    AgreementClickListener(Ipos_Credit_Additional_Payment ipos_credit_additional_payment)
    {
         activity= ipos_credit_additional_payment;
    }

    @Override
    public final void onClick(View view)
    {
        // The Intent carries no extras, so the agreement screen receives nothing from this
        // payment's state.
        Intent intent = new Intent();
		intent.setClass(activity, ShortcutContractAgreementActivity.class);
		activity.startActivity(intent);
    }
}
