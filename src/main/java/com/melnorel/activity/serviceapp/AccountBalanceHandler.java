/*
 * Handles account-balance replies for MyelePersentOkAc. A message with what 0 carries a Hashtable
 * of slash-keyed reply fields. For that message the handler does one of four things: it shows the
 * activity's verification dialog, copies the balance fields into the activity's appConfig, ends
 * the session when the error text asks for a new login, or shows that error text in an alert. A
 * message with what 4 shows only a network-busy alert, and any other what value does nothing after
 * the base handler runs.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;

import java.util.Hashtable;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

final class AccountBalanceHandler extends PayMessageHandler
{
  final MyelePersentOkAc activity;

  private AccountBalanceHandler(MyelePersentOkAc paramMyelePersentOkAc)
  {
    this.activity = paramMyelePersentOkAc;
  }

  AccountBalanceHandler(MyelePersentOkAc paramMyelePersentOkAc, byte paramByte)
  {
    this(paramMyelePersentOkAc);
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    // The cast runs before what is checked, so every message sent here must carry a Hashtable or
    // null in obj.
    Hashtable localHashtable1 = (Hashtable)paramMessage.obj;
    if (paramMessage.what == 0)
    {
      if ("CLI99990".equals((String)localHashtable1.get("HEAD/RSPCD")))
      {
        this.activity.showDialogVerification(this.activity);
        return;
      }
      String str1 = (String)localHashtable1.get("BODY/ERRORINFO");
      // A null or empty ERRORINFO counts as success.
      if ((str1 == null) || ("".equals(str1)))
      {
        String str2 = (String)localHashtable1.get("BODY/AVLTOTBAL");
        String str3 = (String)localHashtable1.get("BODY/DRWTOTBAL");
        String str4 = (String)localHashtable1.get("BODY/UDRWTOTBAL");
        String str5 = (String)localHashtable1.get("BODY/AVLREDBAL");
        String str6 = (String)localHashtable1.get("BODY/SUBACTBAL");
        String str7 = (String)localHashtable1.get("BODY/DRWFRZBAL");
        String str8 = (String)localHashtable1.get("BODY/STLBAL");
        // A missing frozen balance is written as "0", while each other missing balance leaves the
        // stored value unchanged.
        if (str7 == null)
          str7 = "0";
        if (str7 != null)
          this.activity.appConfig.setDrawFrozenBalance(str7);
        if (str2 != null)
          this.activity.appConfig.setAvailableTotalBalance(str2);
        if (str3 != null)
          this.activity.appConfig.setDrawTotalBalance(str3);
        if (str4 != null)
          this.activity.appConfig.setUndrawTotalBalance(str4);
        if (str5 != null)
          this.activity.appConfig.setAvailableRedBalance(str5);
        if (str6 != null)
          this.activity.appConfig.setSubAccountBalance(str6);
        if (str8 != null)
          this.activity.appConfig.setSettleBalance(str8);
        return;
      }
      // Error text containing 重新登录 ends the session instead of showing an alert.
      if (str1.indexOf("重新登录") >= 0)
      {
        this.activity.doSessionOutTime(this.activity);
        return;
      }
      DialogUtil.showAlert(this.activity, "温馨提示", str1);
    }
    else if (paramMessage.what == 4)
    {
      DialogUtil.showAlert(this.activity, "温馨提示", "网络忙，请稍后再试...");
    }
  }
}
