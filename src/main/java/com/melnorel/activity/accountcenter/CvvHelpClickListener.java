/*
 * Shows a help dialog explaining where a credit card's three-digit security code is found. It uses
 * the shared creditdialogview layout, filled with two text lines and a card-back image.
 */
package com.melnorel.activity.accountcenter;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnorel.R;

final class CvvHelpClickListener implements View.OnClickListener {
    final ShortcutContractSubmitActivity activity;

    CvvHelpClickListener(ShortcutContractSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
            AlertDialog.Builder builder = (new AlertDialog.Builder(activity)).setTitle("什么是卡背面末3位数字？").setIcon(R.drawable.small_icon);
            // The show() call below creates and displays its own dialog from the builder,
            // including the view and button set after this line.
            builder.create();
            View view = LayoutInflater.from(activity).inflate(R.layout.creditdialogview, null);
            ((TextView)view.findViewById(R.id.tv1)).setText("信用卡卡背面末三位数：");
            ((TextView)view.findViewById(R.id.tv2)).setText("位于您的信用卡背面签名栏的7位数字的后3位");
            ((ImageView)view.findViewById(R.id.img)).setBackgroundResource(R.drawable.creditcard_cvv2);
            builder.setView(view);
            builder.setPositiveButton("确定", new CvvDialogOkListener(this));
            builder.show();
    }
}
