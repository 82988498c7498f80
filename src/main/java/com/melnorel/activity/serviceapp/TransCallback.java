/*
 * Callback whose single method, when run, reports a finished transfer to the MyelectronicTrans
 * activity held by its TransMessageHandler; it also keeps the reply table it was built with.
 */
package com.melnorel.activity.serviceapp;

import java.util.Hashtable;

import com.talrolor.pay.ui.GeneralCallback;

final class TransCallback
  implements GeneralCallback
{
  final TransMessageHandler owner;
  private final Hashtable map;

  TransCallback(TransMessageHandler paramTransMessageHandler, Hashtable paramHashtable)
  {
    this.owner = paramTransMessageHandler;
    this.map = paramHashtable;
  }

  @Override
  public final void generalIntefaceMethod()
  {
    this.owner.activity.onTransferSuccess();
  }
}
