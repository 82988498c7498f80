/*
 * Processes the server reply for the credit-card additional payment screen. After the base
 * handling it clears the shared requesting flag, then branches on the message code and on the
 * fields of the reply table. A successful reply saves the balances and moves on to
 * requestRealNameInfo. Error text either ends the session or is shown as an alert.
 */
package com.melnorel.activity.ipos;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class CreditAdditionalPaymentHandler
  extends PayMessageHandler
{
  final Ipos_Credit_Additional_Payment activity;
  
  private CreditAdditionalPaymentHandler(Ipos_Credit_Additional_Payment paramIpos_Credit_Additional_Payment)
  {
    super();
    this.activity = paramIpos_Credit_Additional_Payment;
  }
  
  /**
   * The byte argument is ignored; this overload only forwards to the private constructor.
   */
  CreditAdditionalPaymentHandler(Ipos_Credit_Additional_Payment paramIpos_Credit_Additional_Payment, byte paramByte)
  {
    this(paramIpos_Credit_Additional_Payment);
  }
  
  @Override
  public final void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    // This flag is cleared before any branch, so a new request can be sent whatever the outcome,
    // including codes not handled below.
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
        String str2 = (String)localHashtable.get("BODY/DRWTOTBAL");
        String str3 = (String)localHashtable.get("BODY/AVLREDBAL");
        // An empty or absent AVLREDBAL keeps the balance stored earlier, and STLBAL below works
        // the same way. drwtotbal, by contrast, is written even when it is null.
        if ((str3 != null) && (str3.length() > 0)) {
          this.activity.appConfig.setAvailableRedBalance(str3);
        }
        this.activity.extras.putString("drwtotbal", str2);
        String str4 = (String)localHashtable.get("BODY/STLBAL");
        if ((str4 != null) && (str4.length() > 0)) {
          this.activity.appConfig.setSettlementBalance(str4);
        }
        this.activity.extras.putString("bkcoat", this.activity.extras.getString("bk_coast"));
        Ipos_Credit_Additional_Payment.requestRealNameInfo(this.activity);
        return;
      }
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
  }
}
