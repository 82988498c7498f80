/*
 * Hands each reply message for MyelectronicTrans, after the base handling, to the activity's
 * generalIntefaceMethod, together with a TransCallback built from the message's table.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;

import java.util.Hashtable;

import com.talrolor.pay.ui.PayMessageHandler;

final class TransMessageHandler extends PayMessageHandler
{
  final MyelectronicTrans activity;

  private TransMessageHandler(MyelectronicTrans paramMyelectronicTrans)
  {
    this.activity = paramMyelectronicTrans;
  }

  TransMessageHandler(MyelectronicTrans paramMyelectronicTrans, byte paramByte)
  {
    this(paramMyelectronicTrans);
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    // obj is cast to Hashtable for each message, so it must be a Hashtable or null.
    this.activity.generalIntefaceMethod(new TransCallback(this, (Hashtable)paramMessage.obj), paramMessage, this.activity);
  }
}
