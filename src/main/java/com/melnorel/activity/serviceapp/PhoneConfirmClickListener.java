/*
 * Moves from phone entry to confirmation: the typed number is saved in detailMap under zsphone,
 * and the whole map is passed to MyelePersentConfirmAc as the detailmap extra.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

final class PhoneConfirmClickListener
  implements View.OnClickListener
{
  final MyelePresentedAc activity;

  PhoneConfirmClickListener(MyelePresentedAc paramMyelePresentedAc)
  {
    this.activity = paramMyelePresentedAc;
  }

  @Override
  public final void onClick(View paramView)
  {
    MyelePresentedAc localMyelePresentedAc = this.activity;
    String str = this.activity.phoneNumberInput.getText().toString();
    // The number is put into the map before the map is attached to the intent, so the confirm
    // screen gets it.
    localMyelePresentedAc.detailMap.put("zsphone", str);
    Intent localIntent = new Intent();
    localIntent.putExtra("detailmap", this.activity.detailMap);
    localIntent.setClass(this.activity, MyelePersentConfirmAc.class);
    this.activity.startActivity(localIntent);
  }
}
