/*
 * Applies one saved account row to ChargeWaterActivity when its charge button is clicked. It
 * splits the row's title and info strings into an account, an address and a company, then fills
 * the form and rebuilds the company choice. Finally it switches to tab 1.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

import java.util.ArrayList;
import java.util.Map;

final class ChargeWaterAccountItemClickListener
    implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
        String s = ((Map)adapter.activity.accountItems.get(position)).get("title").toString();
        String s1 = ((Map)adapter.activity.accountItems.get(position)).get("info").toString();
        // Everything after the first underscore is kept, so "A_123" gives "123"; with no
        // underscore indexOf returns -1 and the whole title is used.
        adapter.activity.accountEdit.setText(s.substring(s.indexOf("_") + 1));
        // info is laid out as "...-address|company"
        String s2 = s1.substring(s1.indexOf("-") + 1, s1.indexOf("|"));
        adapter.activity.addressEdit.setText(s2);
        // For info "x-Road 1|Co A" the address is "Road 1" and the company is "Co A".
        String s3 = s1.substring(s1.indexOf("|") + 1);
        // companyNames is replaced by a one-item list holding only this company, before the
        // spinner is rebuilt.
        adapter.activity.companyNames = new ArrayList();
        adapter.activity.companyNames.add(s3);
        adapter.activity.loadCompanyList(s2, Boolean.valueOf(false));
        // merchantId is looked up from the company name, and needLoadCompanies is cleared before
        // initCompanySpinner builds the spinner.
        adapter.activity.merchantId = adapter.activity.getCompanyCode(s3);
        adapter.activity.needLoadCompanies = false;
        adapter.activity.initCompanySpinner();
        // The flag is set before switchTab so the tab switch sees it.
        adapter.activity.showChargeContext = true;
        adapter.activity.switchTab(1);
    }

    private final int position;
    final ChargeWaterAccountAdapter adapter;

    ChargeWaterAccountItemClickListener(ChargeWaterAccountAdapter chargewateraccountadapter, int i)
    {
        adapter = chargewateraccountadapter;
        position = i;
    }
}
