/*
 * Handles a choice in the merchant dialog. It stores the chosen index on the activity, shows the
 * chosen name and picks a three-letter flag string for the query. It then empties both item lists
 * and reloads from page 0 before dismissing the dialog.
 */
package com.melnorel.activity.serviceapp;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * 商家选择监听器
 */
final class MerchantSelectListener implements DialogInterface.OnClickListener {
    final ElectronicAc activity;
    private int selectedIndex;

    public MerchantSelectListener(ElectronicAc ac) {
        this.activity = ac;
        this.selectedIndex = 0;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        this.selectedIndex = i;
        this.activity.pageTotal = this.selectedIndex;
        // sortNames must have an entry at the chosen index.
        Toast.makeText(this.activity, "商家： " + this.activity.sortNames[this.selectedIndex], Toast.LENGTH_LONG).show();
        
        // 根据选择的索引设置查询条件
        switch (this.selectedIndex) {
            // Only indexes 0, 2 and 4 get their own flags; 1, 3 and anything above 4 fall through
            // to "UUU".
            case 0:
                this.activity.currentFlags = "DUU";
                break;
            case 2:
                this.activity.currentFlags = "UDU";
                break;
            case 4:
                this.activity.currentFlags = "UUD";
                break;
            default:
                this.activity.currentFlags = "UUU";
                break;
        }

        // 清空列表并重新加载
        this.activity.filteredItems.clear();
        this.activity.cachedItems.clear();
        this.activity.currentPage = 0;
        
        System.out.println("33333333333333333333333333");
        this.activity.cachedItems.clear();
        this.activity.filteredItems.clear();
        // currentPage is 0 here, so the reload starts from the first page.
        this.activity.loadPage(this.activity.currentPage, this.activity.keyword, true);
        dialog.dismiss();
    }
}
