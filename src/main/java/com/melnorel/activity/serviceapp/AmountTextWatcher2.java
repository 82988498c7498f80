/*
 * Keeps the activity's amount field to at most two decimal places and removes a leading zero.
 * beforeTextChanged records the old length, so afterTextChanged trims only when the text grew or
 * kept its length, and deletions pass untouched. onTextChanged strips a leading '0' and enables
 * the submit button only for non-empty text that does not start with zero. Trimming calls setText
 * on the same field, so the selfChanging flag keeps the nested afterTextChanged call from trimming
 * again.
 */
package com.melnorel.activity.serviceapp;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Limits the amount input to two decimals and drops a leading zero.
 */
final class AmountTextWatcher2 implements TextWatcher {

    /**
     * The screen that owns moneyEdit and submitButton, which this watcher reads and rewrites.
     */
    final ChargeLifeOrderInfoActivity activity;

    /** The self changing. */
    private boolean selfChanging;

    /** The pre length. */
    private int preLength;


    /**
     * Instantiates a new amount text watcher2.
     *
     * @param chargeLifeOrderInfoActivity the charge life order info activity
     */
    AmountTextWatcher2(ChargeLifeOrderInfoActivity chargeLifeOrderInfoActivity) {
        this.activity = chargeLifeOrderInfoActivity;
        selfChanging = false;
        preLength = 0;
    }

    /* (non-Javadoc)
     * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
     */
    @Override
    public void afterTextChanged(Editable editable) {
        // The setText call below fires this watcher again, and this return ends that nested call.
        if (selfChanging) {
            return;
        }
        if (editable.toString().contains(".")) {
            // preLength comes from beforeTextChanged; shorter text means a deletion, which is left
            // as typed.
            if (preLength <= editable.toString().length()) {
                String str = editable.toString();
                selfChanging = true;
                final int len = str.length();
                String sn = "";
                // Finds the first '.' and keeps at most two characters after it, e.g. "12.345"
                // (length 6, dot at 2, 6 - 2 = 4 > 2) becomes "12." + "34" = "12.34".
                for (int i = 0; i < len; i++) {
                    if ('.' == str.charAt(i)) {
                        if (len - i > 2) {
                            sn = str.substring(0, i + 1) + str.substring(i + 1, i + 3);
                            break;
                        }
                        // 小数点后不足两位时,结果 不处理
                        sn = str;
                        break;

                    }
                    sn = str;
                }
                str = sn;
                // The text is rewritten even when nothing was cut.
                activity.moneyEdit.setText(str);
                // The cursor is moved back to the end of the rewritten text.
                activity.moneyEdit.setSelection(activity.moneyEdit.length());

                selfChanging = false;
            }
        }
    }

    /* (non-Javadoc)
     * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // This length is compared with the new length in afterTextChanged.
        preLength = s.length();
    }

    /* (non-Javadoc)
     * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        final String strTemp = activity.moneyEdit.getText().toString().trim();
        if (strTemp.length() > 0) {
            // Typing "05" leaves "5". The button is disabled here, and the nested call caused by
            // setText sets it again from the new text.
            if (strTemp.charAt(0) == '0') {
                activity.submitButton.setEnabled(false);
                final StringBuffer teString = new StringBuffer(strTemp);
                teString.delete(0, 1);
                activity.moneyEdit.setText(teString.toString());
            } else {
                activity.submitButton.setEnabled(true);
            }
        } else {
            // Empty or all-blank input keeps the submit button disabled.
            activity.submitButton.setEnabled(false);
        }
    }
}
