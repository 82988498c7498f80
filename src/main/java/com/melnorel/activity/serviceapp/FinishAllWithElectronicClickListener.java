/*
 * Runs the same closing sequence as FinishAllClickListener2 but also finishes ElectronicAc.current
 * when it is set. Every instance is null-checked before finish is called, and the owning
 * MyelePersentOkAc is always finished last.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;

final class FinishAllWithElectronicClickListener
  implements View.OnClickListener
{
  final MyelePersentOkAc activity;

  FinishAllWithElectronicClickListener(MyelePersentOkAc paramMyelePersentOkAc)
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
    if (ElectronicAc.current != null)
      ElectronicAc.current.finish();
    if (Myelectronicnouse.getInstance() != null)
      Myelectronicnouse.getInstance().finish();
    if (MyelePresentedAc.getInstance() != null)
      MyelePresentedAc.getInstance().finish();
    this.activity.finish();
  }
}
