/*
 * Background thread that posts one empty Message, with what 0, to ChargeBackAc's handler, which
 * then handles it on that handler's own thread.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;

final class MessageSendThread3 extends Thread
{
  final ChargeBackAc activity;

  MessageSendThread3(ChargeBackAc paramChargeBackAc)
  {
    this.activity = paramChargeBackAc;
  }

  @Override
  public final void run()
  {
    this.activity.handler.sendMessage(new Message());
  }
}
