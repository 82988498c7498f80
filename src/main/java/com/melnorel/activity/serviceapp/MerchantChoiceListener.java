/*
 * Applies a merchant choice from the dialog built by MerchantChooserClickListener and reloads
 * ElectronicAc's list filtered by that merchant.
 */
package com.melnorel.activity.serviceapp;

import android.content.DialogInterface;
import android.widget.Toast;

final class MerchantChoiceListener implements android.content.DialogInterface.OnClickListener {

    final MerchantChooserClickListener parent;

    MerchantChoiceListener(MerchantChooserClickListener merchantchooserclicklistener)
    {
        super();
        parent = merchantchooserclicklistener;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        String s = "";
        String s1 = "\u5546\u5BB6\uFF1A";
        // The loop visits each index of busyHomes. For each checked index it adds the item label
        // to the toast text, takes busyOrderNos at that index as the filter, adds the index to
        // items and stores it in requestCount. When several indexes are checked, the last one
        // decides the filter.
        for(int j = 0; j < parent.electronic.busyHomes.length; j++)
            if(parent.electronic.listView.getCheckedItemPositions().get(j))
            {
                s1 = (new StringBuilder(String.valueOf(s1))).append(" ").append(parent.electronic.listView.getAdapter().getItem(j)).append("  ").toString();
                s = parent.electronic.busyOrderNos[j];
                parent.electronic.items.add(Integer.valueOf(j));
                parent.electronic.requestCount = j;
            } else
            {
                parent.electronic.listView.getCheckedItemPositions().get(j, false);
            }

        // The reload runs only when the checked-positions array has entries. It sets keyword,
        // empties filteredItems and cachedItems, and sets currentPage to 0 before requesting page
        // 1. The dialog is dismissed in either case.
        if(parent.electronic.listView.getCheckedItemPositions().size() > 0)
        {
            parent.electronic.keyword = s;
            parent.electronic.filteredItems.clear();
            parent.electronic.cachedItems.clear();
            parent.electronic.currentPage = 0;
            parent.electronic.loadPage(1, parent.electronic.keyword, true);
            Toast.makeText(parent.electronic, s1, Toast.LENGTH_LONG).show();
        }
        dialoginterface.dismiss();
    }
}
