/*
 * Checks the payment amount before the charge is submitted. Only when the activity's prepaidFlag
 * is "1" is the typed amount tested against a format pattern and against the owed amount shown in
 * backText; for any other flag the charge is submitted with no check. The config submitting flag
 * blocks repeated taps. It is set before validation and cleared on every failed check, so it is
 * still set when submitCharge is called.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

import com.talrolor.pay.ui.DialogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks the entered amount against the owed amount before placing the order.
 */
final class AmountConfirmClickListener implements View.OnClickListener {

    final ChargeLifeOrderInfoActivity activity;


    /**
     * Instantiates a new amount confirm click listener.
     *
     * @param chargeLifeOrderInfoActivity the charge life order info activity
     */
    AmountConfirmClickListener(ChargeLifeOrderInfoActivity chargeLifeOrderInfoActivity) {
        this.activity = chargeLifeOrderInfoActivity;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(final View v) {
        if (activity.prepaidFlag.equals("1")) {
            final Pattern p_1 =
                Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,2})?$");
            final Matcher m_1 =
                p_1.matcher(activity.moneyEdit.getText().toString().trim());

            // 缴费提价前重复点击的处理。
            if (activity.config.isSubmitting()) {
                return;
            }
            // 缴费提价前重复点击的处理，设为true。
            activity.config.setSubmitting(true);

            if (!m_1.matches()) {
                activity.config.setSubmitting(false);
                DialogUtil.showAlert(
                    activity, "温馨提示",
                    "金额不能低于1元、并且不能超过两位小数！");
                return;
            }
            float returnValue;
            // Both values are compared as floats; for example, 50.5 entered against 50.00 owed
            // passes.
            returnValue = Float.parseFloat(activity.moneyEdit.getText().toString());
            final float realValue =
                Float.parseFloat(activity.backText.getText().toString());

            // An amount equal to the owed amount is accepted; only a smaller one is refused.
            if (!(returnValue >= realValue)) {
                activity.config.setSubmitting(false);
                DialogUtil.showAlert(
                    activity, "温馨提示",
                    "缴费金额应大于或等于欠费金额！");
                return;
            }
        }

        // Non-prepaid flags reach this point without touching the submitting flag.
        ChargeLifeOrderInfoActivity.submitCharge(activity);
    }
}
