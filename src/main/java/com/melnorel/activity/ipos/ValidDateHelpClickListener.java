/*
 * Shows an informational AlertDialog from the creditdialogview layout shared with
 * Cvv2HelpClickListener. It fills tv1 and tv2 with fixed text and sets creditcard_valid_date as
 * the image background; the OK button closes it.
 */
package com.melnorel.activity.ipos;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnorel.R;

final class ValidDateHelpClickListener
    implements android.view.View.OnClickListener
{
	Ipos_Credit_Additional_Payment activity;

	ValidDateHelpClickListener(Ipos_Credit_Additional_Payment ipos_credit_additional_payment)
	{
		activity = ipos_credit_additional_payment;
	}

	@Override
	public final void onClick(View view)
	{
		android.app.AlertDialog.Builder builder = (new android.app.AlertDialog.Builder(activity)).setTitle("\u4EC0\u4E48\u662F\u6709\u6548\u671F\uFF1F").setIcon(R.drawable.small_icon);
		builder.create();
		View view1 = LayoutInflater.from(activity).inflate(R.layout.creditdialogview, null);
		((TextView) view1.findViewById(R.id.tv1)).setText("\u4FE1\u7528\u5361\u6709\u6548\u5E74\u6708\uFF1A");
		((TextView) view1.findViewById(R.id.tv2)).setText("\u4F4D\u4E8E\u60A8\u7684\u4FE1\u7528\u5361\u5361\u53F7\u4E0B\u65B9\u7684\u6709\u6548\u622A\u6B62\u65E5\u671F");
		((ImageView) view1.findViewById(R.id.img)).setBackgroundResource(R.drawable.creditcard_valid_date);
		builder.setView(view1);
		// The listener keeps a reference back to this click listener, but its onClick does
		// nothing, so the button only dismisses the dialog.
		builder.setPositiveButton("\u786E\u5B9A", new ValidDateDialogOkListener(this));
		builder.show();
	}
}
