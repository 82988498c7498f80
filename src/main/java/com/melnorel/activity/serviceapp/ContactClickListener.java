/*
 * Opens a contact picker so ChargeTalkAc can fill its phone field. When both the mobile number and
 * the login password are non-null, ContactMoreAc opens with only=true. Otherwise the system
 * contacts picker is used on API level 5 or later, and ContactMoreAc with localcontact="true" on
 * older systems. Results come back to the activity under request code 8 from ContactMoreAc and 5
 * from the system picker.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;

import com.melnorel.activity.more.ContactMoreAc;

final class ContactClickListener implements View.OnClickListener
{
    final ChargeTalkAc activity;

    ContactClickListener(ChargeTalkAc activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        if(activity.appConfig.getMobileNo() != null && activity.appConfig.getLoginPassword() != null)
        {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // paying=false and chargeing=true are the same in both ContactMoreAc launches; only
            // "only" and the localcontact extra differ between them.
            bundle.putBoolean("paying", false);
            bundle.putBoolean("only", true);
            bundle.putBoolean("chargeing", true);
            intent.putExtras(bundle);
            intent.setClass(activity, ContactMoreAc.class);
            activity.startActivityForResult(intent, 8);
        } else
        if(Build.VERSION.SDK_INT >= 5)
        {
            Intent intent1 = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
            activity.startActivityForResult(intent1, 5);
        } else
        {
            Intent intent2 = new Intent();
            Bundle bundle1 = new Bundle();
            bundle1.putBoolean("paying", false);
            bundle1.putBoolean("only", false);
            bundle1.putBoolean("chargeing", true);
            bundle1.putString("localcontact", "true");
            intent2.putExtras(bundle1);
            intent2.setClass(activity, ContactMoreAc.class);
            activity.startActivityForResult(intent2, 8);
        }
    }
}
