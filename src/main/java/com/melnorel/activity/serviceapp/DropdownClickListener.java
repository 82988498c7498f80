/*
 * Toggles the account dropdown under the QQ number field: the popup is built when account names
 * exist and listReady is unset, then a click shows it while popupOpen is unset and dismisses it
 * otherwise.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

final class DropdownClickListener
    implements android.view.View.OnClickListener
{

    DropdownClickListener(QbRechargeActivity qbrechargeactivity)
    {
        activity = qbrechargeactivity;
    }

    public final void onClick(View view)
    {
        if(activity.accountNames != null && activity.accountNames.size() > 0 && !activity.listReady)
        {
            QbRechargeActivity.buildAccountPopup(activity);
            QbRechargeActivity.markListReady(activity);
        }
        if(activity.accountPopup != null)
            if(!activity.popupOpen)
            {
                // A y offset of -1 places the popup one pixel higher, overlapping the field's
                // bottom edge.
                activity.accountPopup.showAsDropDown(activity.qqNumberInput, 0, -1);
                QbRechargeActivity.markPopupOpen(activity);
            } else
            {
                activity.accountPopup.dismiss();
            }
    }

    final QbRechargeActivity activity;
}
