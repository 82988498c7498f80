/*
 * Finishes MyelePersentConfirmAc, MyElectronicAc, Myelectronicnouse and MyelePresentedAc wherever
 * the static instance is still set, then finishes the MyelePersentOkAc that owns this listener.
 * Null instances are skipped, so screens that are already gone cause no error.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

final class FinishAllClickListener2
  implements View.OnClickListener
{
  final MyelePersentOkAc activity;

  FinishAllClickListener2(MyelePersentOkAc paramMyelePersentOkAc)
  {
    this.activity = paramMyelePersentOkAc;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (MyelePersentConfirmAc.instance != null)
      MyelePersentConfirmAc.instance.finish();
    if (MyElectronicAc.instance != null)
      MyElectronicAc.instance.finish();
    if (Myelectronicnouse.getInstance() != null)
      Myelectronicnouse.getInstance().finish();
    if (MyelePresentedAc.getInstance() != null)
      MyelePresentedAc.getInstance().finish();
    this.activity.finish();
  }
}
