/*
 * Opens a single-choice merchant dialog on ElectronicAc with MerchantChoiceListener attached.
 */
package com.melnorel.activity.serviceapp;

import android.app.AlertDialog;
import android.view.View;

final class MerchantChooserClickListener implements android.view.View.OnClickListener {

    final ElectronicAc electronic;

    private MerchantChooserClickListener(ElectronicAc electronic1)
    {
        super();
        electronic = electronic1;
    }

    MerchantChooserClickListener(ElectronicAc electronic1, byte byte0)
    {
        this(electronic1);
    }

    public final void onClick(View view)
    {
        // The checked position from the previous dialog's list becomes the preselected item. On
        // the first click listView is null, so requestCount keeps its current value.
        if(electronic.listView != null)
            electronic.requestCount = electronic.listView.getCheckedItemPosition();
        android.app.AlertDialog dialog = (new android.app.AlertDialog.Builder(electronic)).setTitle("\u9009\u62E9\u5546\u5BB6").setSingleChoiceItems(electronic.busyHomes, electronic.requestCount, new MerchantChoiceListener(this)).create();
        // The new dialog's ListView is stored before show(). MerchantChoiceListener reads its
        // checked positions from this field, so this step has to come before any choice is made.
        electronic.listView = dialog.getListView();
        dialog.show();
    }
}
