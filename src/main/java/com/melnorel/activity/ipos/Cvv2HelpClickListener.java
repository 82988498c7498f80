/*
 * Shows an informational AlertDialog built from the creditdialogview layout. It fills the tv1 and
 * tv2 text views with fixed text and sets creditcard_cvv2 as the image background.
 * ValidDateHelpClickListener builds the same layout with different content.
 */
package com.melnorel.activity.ipos;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnorel.R;

final class Cvv2HelpClickListener
    implements android.view.View.OnClickListener
{
	Ipos_Credit_Additional_Payment activity;
    Cvv2HelpClickListener(Ipos_Credit_Additional_Payment ipos_credit_additional_payment)
    {
        activity = ipos_credit_additional_payment;
		
    }

    @Override
    public final void onClick(View view)
    {
        android.app.AlertDialog.Builder builder = (new android.app.AlertDialog.Builder(activity)).setTitle("\u4EC0\u4E48\u662F\u5361\u80CC\u9762\u672B3\u4F4D\u6570\u5B57\uFF1F").setIcon(R.drawable.small_icon);
        builder.create();
        // Inflated with a null parent because setView attaches it to the dialog.
        View view1 = LayoutInflater.from(activity).inflate(R.layout.creditdialogview, null);
        ((TextView)view1.findViewById(R.id.tv1)).setText("\u4FE1\u7528\u5361\u5361\u80CC\u9762\u672B\u4E09\u4F4D\u6570\uFF1A");
        ((TextView)view1.findViewById(R.id.tv2)).setText("\u4F4D\u4E8E\u60A8\u7684\u4FE1\u7528\u5361\u80CC\u9762\u7B7E\u540D\u680F\u76847\u4F4D\u6570\u5B57\u7684\u540E3\u4F4D");
        ((ImageView)view1.findViewById(R.id.img)).setBackgroundResource(R.drawable.creditcard_cvv2);
        builder.setView(view1);
        // show() creates and displays the dialog; the OK listener is empty, so the button only
        // closes it.
        builder.setPositiveButton("\u786E\u5B9A", new Cvv2DialogOkListener(this));
        builder.show();
    }
}
