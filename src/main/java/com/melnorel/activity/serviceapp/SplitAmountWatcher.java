/*
 * Watches the split amount field and keeps the remaining balance, the remaining split count and
 * the continue and submit controls in step with it. After each edit it sums the amounts already in
 * splitAmounts. It subtracts them and the typed amount from the total in electricityMoneyView and
 * shows the result with two decimals. continueEnabled records whether the typed amount has been
 * counted against the remaining split count: the count drops by one when typing starts and rises
 * by one when the field is emptied. Leading zeros are stripped as the text changes.
 */
package com.melnorel.activity.serviceapp;

import android.text.Editable;
import android.text.TextWatcher;

import com.melnorel.R;
import com.talrolor.pay.util.UiHelper;

import java.text.DecimalFormat;
import java.util.Iterator;

final class SplitAmountWatcher implements TextWatcher {

    public final void afterTextChanged(Editable s) {
        // Sums the committed split amounts; each stored value must be a whole-number string.
        int tmpMoney = 0;
        for (Iterator region = split.splitAmounts.values().iterator(); region
                .hasNext(); tmpMoney += Integer.parseInt(region.next().toString()))
            ;
        if (split.splitMoneyInput.getText().toString().trim().length() > 0) {
            // Only the first non-empty edit after an add or a clear lowers the count;
            // AddSplitClickListener sets continueEnabled back to true after each add.
            if (split.continueEnabled) {
                split.continueEnabled = false;
                split.splitOfTimesView.setText((new StringBuilder(
                        String.valueOf(Integer.parseInt(split.splitOfTimesView
                                .getText().toString()) - 1))).toString());
            }
            // Example: total 100.00, committed 30, typed 50 gives 100 - 30 - 50 = 20.00.
            split.electronicBalance = Float
                    .parseFloat(split.electricityMoneyView.getText().toString())
                    - tmpMoney
                    - Integer.parseInt(split.splitMoneyInput.getText()
                    .toString());
            split.acceptSplitMoneyView.setText((new DecimalFormat("##0.00"))
                    .format(split.electronicBalance));
            // A negative balance disables submit and shows a toast saying the split amount is
            // larger than what can be split.
            if (split.electronicBalance >= 0.0F) {
                split.submitButton.setEnabled(true);
            } else {
                UiHelper.showToastWithDuration(split, "输入的拆分金额大于可拆分金额", 2);
                split.submitButton.setEnabled(false);
            }
            // Continue is offered only while splits remain and the balance is positive; at exactly
            // zero submit stays enabled but continue is disabled.
            if (Integer.parseInt(split.splitOfTimesView.getText().toString()) > 0
                    && Float.parseFloat(split.acceptSplitMoneyView.getText()
                    .toString()) > 0.0F) {
                if (split.electronicBalance > 0.0F) {
                    split.submitButton.setEnabled(true);
                    split.continueSplitImage.setImageDrawable(split
                            .getResources().getDrawable(R.drawable.addmore1));
                    split.continueSplitLayout.setEnabled(true);
                    split.continueSplitLayout.setClickable(true);
                    split.continueSplitLayout.setFocusable(true);
                } else {
                    if (split.electronicBalance == 0.0F) {
                        split.submitButton.setEnabled(true);
                    } else {
                        split.submitButton.setEnabled(false);
                    }
                    split.continueSplitImage.setImageDrawable(split
                            .getResources().getDrawable(R.drawable.addmore));
                    split.continueSplitLayout.setEnabled(false);
                    split.continueSplitLayout.setClickable(false);
                    split.continueSplitLayout.setFocusable(false);
                }
            } else {
                split.continueSplitImage.setImageDrawable(split.getResources()
                        .getDrawable(R.drawable.addmore));
                split.continueSplitLayout.setEnabled(false);
                split.continueSplitLayout.setClickable(false);
                split.continueSplitLayout.setFocusable(false);
            }
        } else {
            // Clearing the field gives back the split that typing had taken.
            if (!split.continueEnabled) {
                split.continueEnabled = true;
                split.splitOfTimesView.setText((new StringBuilder(
                        String.valueOf(Integer.parseInt(split.splitOfTimesView
                                .getText().toString()) + 1))).toString());
            }
            // With an empty field the balance is the total minus the committed amounts, and submit
            // is disabled because no typed amount would be sent.
            split.electronicBalance = Float
                    .parseFloat(split.electricityMoneyView.getText().toString())
                    - tmpMoney;
            split.acceptSplitMoneyView.setText((new DecimalFormat("##0.00"))
                    .format(split.electronicBalance));
            split.continueSplitImage.setImageDrawable(split.getResources()
                    .getDrawable(R.drawable.addmore));
            split.continueSplitLayout.setEnabled(false);
            split.continueSplitLayout.setClickable(false);
            split.continueSplitLayout.setFocusable(false);
            split.submitButton.setEnabled(false);
        }
    }

    public final void beforeTextChanged(CharSequence s, int start, int count,
                                        int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before,
                                    int count) {
        String __tmpString = split.splitMoneyInput.getText().toString();
        // One leading zero is removed per callback, and setText fires the watcher again, so "007"
        // becomes "07" and then "7", while a lone "0" becomes empty.
        if (__tmpString.length() > 0 && __tmpString.charAt(0) == '0') {
            StringBuffer buf = new StringBuffer(__tmpString);
            buf.delete(0, 1);
            split.splitMoneyInput.setText(buf.toString());
        }
    }

    /**
     * The activity whose views and split state this watcher updates.
     */
    final MyElectronicSplit split;

    SplitAmountWatcher(MyElectronicSplit activity) {
        split = activity;
    }
}
