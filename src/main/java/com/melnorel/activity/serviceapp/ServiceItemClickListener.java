/*
 * Fills the electricity account form from a saved account row when that row's button is clicked.
 * It parses the row's title and info strings from the activity's accountItems and writes the
 * account and address into the edit fields. It then narrows the company list to the parsed
 * company, loads data for the address, resolves the merchant id and switches to tab 1.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

import java.util.ArrayList;
import java.util.Map;

final class ServiceItemClickListener implements View.OnClickListener
{
    ServiceItemClickListener(ChargeAccountAdapter chargeaccountadapter, int i)
    {
        owner = chargeaccountadapter;
        position = i;
    }

    public final void onClick(View view)
    {
        String title = ((Map)owner.activity.accountItems.get(position)).get("title").toString();
        String info = ((Map)owner.activity.accountItems.get(position)).get("info").toString();
        // The account is the text after the first underscore, so the title "elec_12345" gives
        // "12345". A title with no underscore gives the whole title, because indexOf returns -1
        // and the substring starts at 0.
        owner.activity.accountEdit.setText(title.substring(1 + title.indexOf("_")));
        // info has the form "...-address|company"
        String address = info.substring(1 + info.indexOf("-"), info.indexOf("|"));
        owner.activity.addressEdit.setText(address);
        // The company name is everything after the first '|', so "a-b|c" gives "c".
        String companyName = info.substring(1 + info.indexOf("|"));
        owner.activity.companyNames = new ArrayList();
        owner.activity.companyNames.add(companyName);
        owner.activity.loadXml(address, Boolean.valueOf(false));
        owner.activity.merchantId = ChargeElectricityActivity.getCompanyCode(owner.activity, companyName);
        // isFirstLoad is cleared before loadCompanies runs, so that call sees a non-first load.
        owner.activity.isFirstLoad = false;
        owner.activity.loadCompanies();
        owner.activity.contextVisible = true;
        owner.activity.switchTab(1);
    }

    private final int position;
    final ChargeAccountAdapter owner;
}
