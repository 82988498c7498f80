/*
 * Opens MyElectronicAc from ElectronicAc on click. The code is the same as
 * MyElectronicOpenListener.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

final class MyElectronicOpenClickListener implements android.view.View.OnClickListener {

    final ElectronicAc electronic;

    MyElectronicOpenClickListener(ElectronicAc electronic1)
    {
        super();
        electronic = electronic1;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(electronic, MyElectronicAc.class);
        electronic.startActivity(intent);
    }
}
