/*
 * Handles the debit-card balance reply. It clears the requesting flag, then branches on message
 * code 0, 4 or 10. On code 0 it checks the verification response code first, then the error text,
 * and only then the balance fields. Compared with the credit-card handler, it also marks the user
 * as logged in and reacts to code 10 by calling setNetWork.
 */
package com.melnorel.activity.ipos;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

/**
 * Handles the balance reply. On success it stores the balances and the cost extra, then runs
 * requestRealNameInfo.
 */
final class DebitBalanceHandler
  extends PayMessageHandler
{
  final Ipos_Debit_Card_Additional_Payment activity;
  
  private DebitBalanceHandler(Ipos_Debit_Card_Additional_Payment paramIpos_Debit_Card_Additional_Payment)
  {
    super();
    this.activity = paramIpos_Debit_Card_Additional_Payment;
  }
  
  /**
   * The byte parameter is unused and only selects this overload, which calls the private
   * constructor.
   */
  DebitBalanceHandler(Ipos_Debit_Card_Additional_Payment paramIpos_Debit_Card_Additional_Payment, byte paramByte)
  {
    this(paramIpos_Debit_Card_Additional_Payment);
  }
  
  @Override
  public final void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    // The flag is reset first so that every reply, including codes with no branch below, unblocks
    // further requests.
    this.activity.appConfig.setRequesting(false);
    Hashtable localHashtable = (Hashtable)paramMessage.obj;
    if (paramMessage.what == 0)
    {
      if ("CLI99990".equals((String)localHashtable.get("HEAD/RSPCD")))
      {
        this.activity.showDialogVerification(this.activity);
        return;
      }
      String str1 = (String)localHashtable.get("BODY/ERRORINFO");
      if ((str1 == null) || ("".equals(str1)))
      {
        // Set before the balance fields are read, so it happens on any reply with empty error
        // text, even if the balances are missing.
        this.activity.appConfig.setLoginFlag("Y");
        String str2 = (String)localHashtable.get("BODY/DRWTOTBAL");
        String str3 = (String)localHashtable.get("BODY/AVLREDBAL");
        if ((str3 != null) && (str3.length() > 0)) {
          this.activity.appConfig.setAvailableRedBalance(str3);
        }
        this.activity.intentExtras.putString("drwtotbal", str2);
        String str4 = (String)localHashtable.get("BODY/STLBAL");
        if ((str4 != null) && (str4.length() > 0)) {
          this.activity.appConfig.setSettlementBalance(str4);
        }
        this.activity.intentExtras.putString("bkcoat", this.activity.intentExtras.getString("bk_coast"));
        Ipos_Debit_Card_Additional_Payment.requestRealNameInfo(this.activity);
        return;
      }
      // Any error text containing 重新登录 (log in again) goes to doSessionOutTime instead of to the
      // alert.
      if (str1.indexOf("重新登录") >= 0)
      {
        this.activity.doSessionOutTime(this.activity);
        return;
      }
      DialogUtil.showAlert(this.activity, "温馨提示", str1);
      return;
    }
    if (paramMessage.what == 4)
    {
      DialogUtil.showAlert(this.activity, "温馨提示", "网络忙，请稍后再试...");
      return;
    }
    if (paramMessage.what == 10)
    {
      this.activity.setNetWork(this.activity, false);
      return;
    }
  }
}
