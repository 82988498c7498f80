/*
 * Checks the delivery-address form when submit is clicked. Each check stops at its first failure
 * and shows a short toast. If every check passes, the activity either updates an existing address
 * or adds a new one. The listener reads the activity's edit texts and province spinner directly,
 * so those fields must be set up before any click can arrive.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;
import android.widget.Toast;

import com.talrolor.pay.ui.PayUtil;

final class AddressSubmitClickListener
    implements android.view.View.OnClickListener
{

    AddressSubmitClickListener(AddDeliAddressActivity adddeliaddressactivity)
    {
        activity = adddeliaddressactivity;
    }

    public final void onClick(View view)
    {
        // The checks run in a fixed order and each one returns on failure, so the user sees only
        // the first problem. A detailed address made only of whitespace fails here.
        if(activity.addressEdit.getText().toString().trim().length() == 0)
        {
            Toast.makeText(activity.getApplicationContext(), "\u8BF7\u8F93\u5165\u8BE6\u7EC6\u5730\u5740", Toast.LENGTH_SHORT).show();
            return;
        }
        String address = activity.addressEdit.getText().toString();
        // the detailed address must contain at least one CJK character
        boolean hasChinese = false;
        // The loop has no early break. Any one character inside the range sets the flag, so "Road
        // 5号" passes while "Road 5" fails.
        for(int i = 0; i < address.length(); i++)
        {
            char c = address.charAt(i);
            if(c >= '\u4E00' && c <= '\u9FA0')
                hasChinese = true;
        }
        if(!hasChinese)
        {
            Toast.makeText(activity.getApplicationContext(), "\u8BE6\u7EC6\u5730\u5740\u5FC5\u987B\u5305\u542B\u4E2D\u6587", Toast.LENGTH_SHORT).show();
            return;
        }
        if(activity.nameEdit.getText().toString().trim().length() == 0)
        {
            Toast.makeText(activity.getApplicationContext(), "\u8BF7\u8F93\u5165\u6536\u8D27\u4EBA\u59D3\u540D", Toast.LENGTH_SHORT).show();
            return;
        }
        // The mobile number is optional, but if it is given, its trimmed length must be exactly
        // 11. An empty mobile passes this check and is caught later only when the phone field is
        // empty too.
        if(activity.mobileEdit.getText().toString().trim().length() > 0 && activity.mobileEdit.getText().toString().trim().length() != 11)
        {
            Toast.makeText(activity.getApplicationContext(), "\u8BF7\u8F93\u516511\u4F4D\u7684\u624B\u673A\u53F7\u7801", Toast.LENGTH_SHORT).show();
            return;
        }
        // The postcode is required and must be exactly 6 characters after trimming. Only its
        // length is checked, not its contents.
        if(activity.postcodeEdit.getText().toString().trim().length() != 6)
        {
            Toast.makeText(activity.getApplicationContext(), "\u8BF7\u8F93\u51656\u4F4D\u7684\u90AE\u653F\u7F16\u7801", Toast.LENGTH_SHORT).show();
            return;
        }
        // At least one of mobile or phone must be non-empty after trimming.
        if(activity.mobileEdit.getText().toString().trim().length() == 0 && activity.phoneEdit.getText().toString().trim().length() == 0)
        {
            Toast.makeText(activity.getApplicationContext(), "\u8BF7\u81F3\u5C11\u8F93\u5165\u4E00\u4E2A\u8054\u7CFB\u7535\u8BDD", Toast.LENGTH_SHORT).show();
            return;
        }
        // If the launching intent has an update_address extra, whatever its value, the update path
        // runs instead of the add path.
        if(activity.getIntent().getStringExtra("update_address") != null)
        {
            activity.updateAddress();
            return;
        } else
        {
            PayUtil.toProvinceCode((String)activity.provinceSpinner.getSelectedItem());
            activity.addAddress();
            return;
        }
    }

    final AddDeliAddressActivity activity;
}
