/*
 * Shows a help dialog explaining where a credit card's expiry date is printed. It reuses the
 * creditdialogview layout with two text lines and a card image.
 */
package com.melnorel.activity.accountcenter;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnorel.R;

final class ValidDateHelpClickListener implements View.OnClickListener {
    final ShortcutContractSubmitActivity activity;

    ValidDateHelpClickListener(ShortcutContractSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("什么是有效期？").setIcon(R.drawable.small_icon);
        builder.create();
        // The layout is inflated with no parent, so its root layout parameters are not applied
        // before the dialog hosts it.
        View view = LayoutInflater.from(activity).inflate(R.layout.creditdialogview, null);
        ((TextView) view.findViewById(R.id.tv1)).setText("信用卡有效年月：");
        ((TextView) view.findViewById(R.id.tv2)).setText("位于您的信用卡卡号下方的有效截止日期");
        ((ImageView) view.findViewById(R.id.img)).setBackgroundResource(R.drawable.creditcard_valid_date);
        builder.setView(view);
        builder.setPositiveButton("确定", new ValidDateDialogOkListener(this));
        builder.show();
    }
}
