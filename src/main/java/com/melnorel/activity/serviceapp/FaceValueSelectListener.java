/*
 * Keeps the recharge screen's chosen goods in step with the face-value spinner: selecting position
 * i stores goodsList entry i as selectedGoods and shows its price.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;
import android.widget.AdapterView;

import com.talrolor.pay.util.QbGoodsInfo;

import java.text.DecimalFormat;

final class FaceValueSelectListener
    implements android.widget.AdapterView.OnItemSelectedListener
{

    FaceValueSelectListener(QbRechargeActivity qbrechargeactivity)
    {
        activity = qbrechargeactivity;
    }

    public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        // QbRechargeSubmitListener later passes selectedGoods on; a price of "1000" shows as 10.00
        // and "5" as 0.05.
        activity.selectedGoods = (QbGoodsInfo)activity.goodsList.get(i);
        // Price is stored in fen; shown in yuan
        activity.moneyText.setText((new DecimalFormat("##0.00")).format(Float.parseFloat(activity.selectedGoods.getPrice()) / 100F));
    }

    public final void onNothingSelected(AdapterView adapterview)
    {
    }

    final QbRechargeActivity activity;
}
