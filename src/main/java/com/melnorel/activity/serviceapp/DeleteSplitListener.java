/*
 * Removes one split row and recomputes everything that depends on it. It drops the entry for its
 * row from the adapter's map and gives one split back to the remaining-count view. It then sums
 * the amounts left and shows the balance, also subtracting any amount still in the input field.
 * The continue and submit controls are enabled only while that balance is above zero. Both maps
 * are then rebuilt with keys 0..n-1, so row positions and the next append by size line up again.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

import com.melnorel.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

final class DeleteSplitListener implements android.view.View.OnClickListener {

    final SplitListAdapter adapter;
    private final int position;

    DeleteSplitListener(SplitListAdapter splitListAdapter, int position) {
        adapter = splitListAdapter;
        this.position = position;
    }

    public final void onClick(View v) {
        // Removal is by key, and the key equals the row position because the maps are renumbered
        // densely further down.
        adapter.items.remove(Integer.valueOf(position));
        // Adds one back to the number of splits still allowed, as shown on screen.
        adapter.split.splitOfTimesView.setText((new StringBuilder(
                String.valueOf(Integer.parseInt(adapter.split.splitOfTimesView
                        .getText().toString()) + 1))).toString());
        Iterator region = adapter.items.values().iterator();
        adapter.split.splitItems = new ArrayList(adapter.items.size());
        int index = 0;
        while (region.hasNext()) {
            String engine = region.next().toString();
            // Amounts are parsed with Integer.parseInt, so each stored value must be a
            // whole-number string.
            index += Integer.parseInt(engine);
            adapter.split.splitItems.add(engine);
        }
        // Example: total 100.00, remaining entries 30 and 20, input 10 gives 100 - 50 - 10 =
        // 40.00.
        if (adapter.split.splitMoneyInput.getText().toString().length() > 0) {
            adapter.split.acceptSplitMoneyView
                    .setText((new DecimalFormat("##0.00"))
                            .format(Float.parseFloat(adapter.split.electricityMoneyView
                                    .getText().toString())
                                    - index
                                    - Integer
                                    .parseInt(adapter.split.splitMoneyInput
                                            .getText().toString())));
        } else {
            // With an empty input only the remaining entries count, for example 100 - 50 = 50.00.
            adapter.split.acceptSplitMoneyView
                    .setText((new DecimalFormat("##0.00"))
                            .format(Float.parseFloat(adapter.split.electricityMoneyView
                                    .getText().toString())
                                    - index));
        }
        // The formatted text is parsed again, so the comparison uses the two-decimal value that is
        // shown.
        if (Float.parseFloat(adapter.split.acceptSplitMoneyView.getText()
                .toString()) > 0.0F) {
            adapter.split.submitButton.setEnabled(true);
            adapter.split.continueSplitImage.setImageDrawable(adapter.split
                    .getResources().getDrawable(R.drawable.addmore1));
            adapter.split.continueSplitLayout.setEnabled(true);
            adapter.split.continueSplitLayout.setClickable(true);
            adapter.split.continueSplitLayout.setFocusable(true);
        } else {
            adapter.split.submitButton.setEnabled(false);
            adapter.split.continueSplitImage.setImageDrawable(adapter.split
                    .getResources().getDrawable(R.drawable.addmore));
            adapter.split.continueSplitLayout.setEnabled(false);
            adapter.split.continueSplitLayout.setClickable(false);
            adapter.split.continueSplitLayout.setFocusable(false);
        }
        // Both maps are refilled from splitItems in the order the values were read, which closes
        // the gap left by the removed key.
        adapter.items.clear();
        adapter.split.splitAmounts.clear();
        for (int i = 0; i < adapter.split.splitItems.size(); i++) {
            String engine = (String) adapter.split.splitItems.get(i);
            adapter.items.put(Integer.valueOf(i), engine);
            adapter.split.splitAmounts.put(Integer.valueOf(i), engine);
        }

        // Refreshes the rows, then has the activity readjust the list view for the new row count.
        adapter.split.splitAdapter.notifyDataSetChanged();
        MyElectronicSplit.adjustListHeight(adapter.split.splitListView);
    }
}
