/*
 * Limits typing in an amount field to two digits after the decimal point once two are already
 * there. Returning null accepts the edit unchanged, and returning an empty sequence rejects it.
 * Deletions, text starting with ".", and text with no fraction digits are always accepted.
 */
package com.melnorel.activity.accountcenter;

import android.text.InputFilter;
import android.text.Spanned;

final class DecimalInputFilter3 implements InputFilter {

    final AccNetBankRecharge1Activity activity;
    DecimalInputFilter3(AccNetBankRecharge1Activity value) {
        super();
        this.activity = value;
    }

    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence filtered;
        if(!"".equals(source.toString())) {
            if(source.toString().startsWith(".")) {
                filtered = null;
            }
            else {
                // The split is done on the existing text, before the edit. For example, "12."
                // splits to one part and is accepted, while "12.34" splits to "12" and "34".
                String[] parts = dest.toString().split("\\.");
                if(parts.length > 1) {
                    // This gives fraction length minus one, so only a fraction of exactly two
                    // digits reaches the trimming branch. Shorter or longer fractions fall through
                    // to null.
                    int excess = parts[1].length() + 1 - 2;
                    if(excess > 0 && excess < 2) {
                        // Edits at the dot or in the integer part can still grow the whole-number
                        // digits.
                        if(parts[0].length() == dstart) {
                            filtered = source;
                        }
                        else if(dstart >= 0 && dstart < parts[0].length()) {
                            filtered = source;
                        }
                        else {
                            // The cursor is in the fraction. For example, typing "5" at the end of
                            // "12.34" gives subSequence(0, 0), which rejects the keystroke.
                            filtered = source.subSequence(start, end - excess);
                        }
                    }
                    else {
                        filtered = null;
                    }
                }
                else {
                    filtered = null;
                }
            }
        }
        else {
            filtered = null;
        }

        return filtered;
    }
}
