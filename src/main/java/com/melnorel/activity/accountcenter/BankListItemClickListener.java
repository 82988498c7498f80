/*
 * Records a tapped bank list row in AccBankListActivity's static bankSelected and
 * selectedBankIndex fields, then finishes the screen held in that activity's activity field.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;
import android.widget.AdapterView;

// 列表内容点击监听器，点击之后将所选项目的下标记录下来
final class BankListItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final AccBankListActivity activity;

    BankListItemClickListener(AccBankListActivity accbanklistactivity)
    {
        activity = accbanklistactivity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        AccBankListActivity.bankSelected = true;
        AccBankListActivity.selectedBankIndex = i;
        activity.activity.finish();
    }
}
