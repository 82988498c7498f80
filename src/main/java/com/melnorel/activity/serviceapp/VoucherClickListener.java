/*
 * Opens MyVoucherActivity from ElectronicAc on click, with no extras added.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

final class VoucherClickListener implements android.view.View.OnClickListener {

    final ElectronicAc electronic;

    VoucherClickListener(ElectronicAc electronic1)
    {
        super();
        electronic = electronic1;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(electronic, MyVoucherActivity.class);
        electronic.startActivity(intent);
    }
}
