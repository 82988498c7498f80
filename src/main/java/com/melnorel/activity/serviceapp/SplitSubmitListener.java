/*
 * Joins every committed split amount and the amount still in the input into one request string and
 * a readable summary, then sends the request through the activity.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

import java.util.Iterator;

final class SplitSubmitListener implements android.view.View.OnClickListener {

    final MyElectronicSplit split;

    SplitSubmitListener(MyElectronicSplit activity) {
        split = activity;
    }

    public final void onClick(View v) {
        // The shared requesting flag is set before sending, so taps while it is true are ignored.
        if (!split.appConfig.isRequesting()) {
            split.appConfig.setRequesting(true);
            Iterator region = split.splitAmounts.values().iterator();
            split.splitAmountText = "";
            split.splitNoteText = "";
            // Example: committed values read as 30 then 20, with input 50, give splitAmountText
            // 30:20:50 and splitNoteText 30元、20元、50元.
            while (region.hasNext()) {
                String engine = region.next().toString();
                split.splitAmountText = new StringBuilder(
                        String.valueOf(split.splitAmountText)).append(engine)
                        .append(":").toString();
                split.splitNoteText = (new StringBuilder(
                        String.valueOf(split.splitNoteText)).append(engine)
                        .append("元、").toString());
            }
            String engine = split.splitMoneyInput.getText().toString();
            split.splitAmountText = (new StringBuilder(
                    String.valueOf(split.splitAmountText)).append(engine))
                    .toString();
            split.splitNoteText = (new StringBuilder(
                    String.valueOf(split.splitNoteText)).append(engine).append(
                    "元").toString());
            MyElectronicSplit.submitSplitRequest(split, split.splitAmountText);
        }
    }
}
