/*
 * Adds the amount typed in the split input to the activity's split map as the next entry, then has
 * the activity rebuild its list.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

final class AddSplitClickListener implements android.view.View.OnClickListener {

    final MyElectronicSplit split;

    AddSplitClickListener(MyElectronicSplit activity) {
        split = activity;
    }

    public final void onClick(View v) {
        split.continueEnabled = true;
        // The key is the current map size, so keys stay 0..n-1 as long as removals renumber the
        // map, as DeleteSplitListener does.
        split.splitAmounts.put(Integer.valueOf(split.splitAmounts.size()),
                split.splitMoneyInput.getText().toString());
        MyElectronicSplit.resetSplitList(split);
    }
}
