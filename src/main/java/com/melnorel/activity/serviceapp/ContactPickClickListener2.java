/*
 * Opens ContactMoreAc to pick a contact, but only when appConfig already holds contacts; otherwise
 * the click does nothing.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melnorel.activity.more.ContactMoreAc;

final class ContactPickClickListener2
  implements View.OnClickListener
{
  final MyelePresentedAc activity;

  ContactPickClickListener2(MyelePresentedAc paramMyelePresentedAc)
  {
    this.activity = paramMyelePresentedAc;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.activity.appConfig.getContacts() != null)
    {
      Intent localIntent = new Intent();
      Bundle localBundle = new Bundle();
      localBundle.putBoolean("paying", false);
      localBundle.putBoolean("only", true);
      localBundle.putBoolean("chargeing", true);
      localIntent.putExtras(localBundle);
      localIntent.setClass(this.activity, ContactMoreAc.class);
      // Request code 8 lets the activity's onActivityResult tell this pick apart from other
      // results; the bundle sends paying false, and only and chargeing both true.
      this.activity.startActivityForResult(localIntent, 8);
    }
  }
}
