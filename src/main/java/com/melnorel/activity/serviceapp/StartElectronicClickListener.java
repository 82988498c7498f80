/*
 * Opens ElectronicStartActivity and passes on the busyhome and busyordno string arrays from the
 * Intent that started ElectronicAc.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class StartElectronicClickListener implements android.view.View.OnClickListener {

    final ElectronicAc electronic;

    StartElectronicClickListener(ElectronicAc electronic1)
    {
        super();
        electronic = electronic1;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(electronic, ElectronicStartActivity.class);
        Bundle bundle = new Bundle();
        // A new Bundle is used, so only these two arrays are passed. If the starting Intent lacks
        // an array, its value is null.
        bundle.putStringArray("busyhome", electronic.getIntent().getStringArrayExtra("busyhome"));
        bundle.putStringArray("busyordno", electronic.getIntent().getStringArrayExtra("busyordno"));
        intent.putExtras(bundle);
        electronic.startActivity(intent);
    }
}
