/*
 * Validates the amount typed into ChargeTalkAc after each edit, writing a hint or error to
 * hintView and turning payButton on or off. Every edit first unchecks the preset amount radio
 * buttons (radio50 only once the activity is initialized), so a typed amount replaces a preset
 * choice. Input is rejected when it is empty, zero, negative, starts or ends with a dot, or has a
 * leading zero not followed by a dot at index 1. A third decimal digit is deleted from the
 * Editable, which calls this watcher again with the shortened text.
 */
package com.melnorel.activity.serviceapp;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import com.melnorel.R;

final class AmountTextWatcher5 implements TextWatcher
{

    final ChargeTalkAc activity;
    private TextView hintView;
    private Button payButton;

    public AmountTextWatcher5(ChargeTalkAc activity, TextView hintView, Button payButton)
    {
        super();
        this.activity = activity;
        this.hintView = hintView;
        this.payButton = payButton;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        String s = editable.toString();
        activity.radio100.setChecked(false);
        activity.radio30.setChecked(false);
        if(activity.initialized)
            activity.radio50.setChecked(false);
        activity.radio200.setChecked(false);
        activity.radio500.setChecked(false);
        // Empty input shows the error, disables payment and stops.
        if(s.equals(""))
        {
            if(s.equals("") || s.length() == 0)
            {
                hintView.setText("\u8BF7\u8F93\u5165\u7F34\u8D39\u91D1\u989D");
                hintView.setTextColor(0xffff0000);
                payButton.setEnabled(false);
                return;
            }
        } else
        if(s.equals("0") || s.equals("0.0") || s.equals("0.00") || s.startsWith("-"))
        {
            // Only exactly "0", "0.0", "0.00" or a leading minus is rejected here; other zero
            // forms such as "0.000" go on to the leading-zero checks below.
            hintView.setText("\u7F34\u8D39\u91D1\u989D\u4E0D\u80FD\u4F4E\u4E8E1\u5143");
            hintView.setTextColor(0xffff0000);
            payButton.setEnabled(false);
            return;
        }
        if(s.startsWith("0"))
        {
            // A leading zero with a dot at any index other than 1 is a format error, e.g. "01.5"
            // has its dot at 2.
            if(s.indexOf(".") >= 0 && s.indexOf(".") != 1)
            {
                hintView.setText("\u7F34\u8D39\u91D1\u989D\u683C\u5F0F\u9519\u8BEF\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165");
                hintView.setTextColor(0xffff0000);
                payButton.setEnabled(false);
            } else
            if(s.indexOf(".") > 0)
            {
                if(s.startsWith("0."))
                {
                    // Amounts of the form "0.x" show the minimum-amount error but do not return,
                    // so the decimal trimming below still runs; e.g. "0.567" loses index 4 and
                    // becomes "0.56".
                    hintView.setText("\u7F34\u8D39\u91D1\u989D\u4E0D\u80FD\u4F4E\u4E8E1\u5143");
                    hintView.setTextColor(0xffff0000);
                    payButton.setEnabled(false);
                }
                // keep at most two digits after the decimal point
                if(s.substring(s.indexOf(".") + 1, s.length()).length() > 2)
                {
                    // j + 3 is the index of the third decimal digit, so deleting one character
                    // there keeps at most two decimals.
                    int j = editable.toString().indexOf(".");
                    if(j > 0 && s.length() - j - 1 > 2)
                        editable.delete(j + 3, j + 4);
                }
            } else
            {
                // A leading zero with no dot, such as "05", is a format error.
                hintView.setText("\u7F34\u8D39\u91D1\u989D\u683C\u5F0F\u9519\u8BEF\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165");
                hintView.setTextColor(0xffff0000);
                payButton.setEnabled(false);
            }
        } else
        if(s.startsWith(".") || s.endsWith("."))
        {
            // A dot at either end, e.g. ".5" or "12.", is rejected before any trimming.
            hintView.setText("\u7F34\u8D39\u91D1\u989D\u683C\u5F0F\u9519\u8BEF\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165");
            hintView.setTextColor(0xffff0000);
            payButton.setEnabled(false);
            return;
        } else
        if(s.indexOf(".") > 0)
        {
            // Trimming for amounts without a leading zero: for "12.345", i = 2 and 6 - 2 - 1 = 3 >
            // 2, so delete(5, 6) leaves "12.34", and the repeated call then validates that text.
            if(s.substring(s.indexOf(".") + 1, s.length()).length() > 2)
            {
                int i = editable.toString().indexOf(".");
                if(i > 0 && s.length() - i - 1 > 2)
                    editable.delete(i + 3, i + 4);
            } else
            {
                // A valid amount with at most two decimals hides the activity's amount warning and
                // puts back the standard hint in the error_info colour.
                ChargeTalkAc.hideAmountWarning(activity);
                hintView.setText("\u652F\u6301\u5C0F\u6570\u70B9\u540E\u4E24\u4F4D");
                hintView.setTextColor(activity.getResources().getColor(R.color.error_info));
                // The button is enabled when the charge field is non-empty and the phone field has
                // exactly 11 characters, or when historyLoaded and hasPhones are both set;
                // otherwise its current state is left as it is.
                if(activity.chargeInput.getText().toString().length() > 0 && activity.phoneInput.getText().toString().length() == 11)
                    payButton.setEnabled(true);
                else
                if(activity.historyLoaded && activity.hasPhones)
                    payButton.setEnabled(true);
            }
        } else
        {
            // Whole amounts without a dot, e.g. "50", take the same path as valid decimals.
            ChargeTalkAc.hideAmountWarning(activity);
            hintView.setText("\u652F\u6301\u5C0F\u6570\u70B9\u540E\u4E24\u4F4D");
            hintView.setTextColor(activity.getResources().getColor(R.color.error_info));
            if(activity.chargeInput.getText().toString().length() > 0 && activity.phoneInput.getText().toString().length() == 11)
                payButton.setEnabled(true);
            else
            if(activity.historyLoaded && activity.hasPhones)
                payButton.setEnabled(true);
        }
    }

    /**
     * Nothing happens before or during the change; all checks run in afterTextChanged.
     */
    @Override
    public final void beforeTextChanged(CharSequence text, int i, int j, int k)
    {
    }

    @Override
    public final void onTextChanged(CharSequence text, int i, int j, int k)
    {
    }
}
