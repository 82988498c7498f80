/*
 * Callback whose single method, when run, reports a successful gift to the activity held by its
 * owning PayPasswordConfirmHandler; it also keeps the reply Hashtable it was built with.
 */
package com.melnorel.activity.serviceapp;

import java.util.Hashtable;

import com.talrolor.pay.ui.GeneralCallback;

final class ConfirmCallback
  implements GeneralCallback
{
  final PayPasswordConfirmHandler owner;
  private final Hashtable map;

  ConfirmCallback(PayPasswordConfirmHandler paramPayPasswordConfirmHandler1, Hashtable paramHashtable)
  {
    this.owner = paramPayPasswordConfirmHandler1;
    this.map = paramHashtable;
  }

  @Override
  public final void generalIntefaceMethod()
  {
    this.owner.activity.onGiftSuccess();
  }
}
