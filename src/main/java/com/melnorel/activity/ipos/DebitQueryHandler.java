/*
 * Handles the debit-card query reply, clearing the requesting flag and then branching on message
 * code 0, 4 or 10. A successful reply stores the withdrawable and settlement balances, a limit
 * time and two flags in intentExtras before calling requestRealNameInfo. Failures dismiss the
 * progress dialog and then end the session, show an alert or call setNetWork.
 */
package com.melnorel.activity.ipos;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Date;
import java.util.Hashtable;

/**
 * Handles the query reply. dismissProgressDialog runs on every outcome except the CLI99990
 * verification path.
 */
final class DebitQueryHandler
  extends PayMessageHandler
{
  final Ipos_Debit_Card_Additional_Payment activity;
  
  private DebitQueryHandler(Ipos_Debit_Card_Additional_Payment paramIpos_Debit_Card_Additional_Payment)
  {
    super();
    this.activity = paramIpos_Debit_Card_Additional_Payment;
  }
  
  /**
   * The byte argument does nothing except pick this overload.
   */
  DebitQueryHandler(Ipos_Debit_Card_Additional_Payment paramIpos_Debit_Card_Additional_Payment, byte paramByte)
  {
    this(paramIpos_Debit_Card_Additional_Payment);
  }
  
  @Override
  public final void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    // Cleared before the code is examined, so no reply leaves the screen blocked from sending
    // another request.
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
        this.activity.appConfig.setLoginFlag("Y");
        String str2 = (String)localHashtable.get("BODY/DRWTOTBAL");
        // Unlike the balance handler, this one does not read AVLREDBAL. An empty or absent STLBAL
        // leaves the stored settlement balance unchanged.
        String str3 = (String)localHashtable.get("BODY/STLBAL");
        this.activity.intentExtras.putString("drwtotbal", str2);
        if ((str3 != null) && (str3.length() > 0)) {
          this.activity.appConfig.setSettlementBalance(str3);
        }
        this.activity.intentExtras.putString("bkcoat", this.activity.intentExtras.getString("bk_coast"));
        // limittime is one minute ahead of now in epoch milliseconds. For example, a reply handled
        // at 1,000,000 ms stores 1,060,000.
        this.activity.intentExtras.putLong("limittime", new Date().getTime() + 60000L);
        Ipos_Debit_Card_Additional_Payment.dismissProgressDialog(this.activity);
        // These extras are set after dismissProgressDialog and before requestRealNameInfo, so the
        // success screen sees them.
        this.activity.intentExtras.putInt("hfpayscueessstate", 0);
        this.activity.intentExtras.putString("qrCodepaymentforLoginIpos", "yes");
        Ipos_Debit_Card_Additional_Payment.requestRealNameInfo(this.activity);
        return;
      }
      // Dismissed once here, which covers both the session-timeout branch and the alert branch.
      Ipos_Debit_Card_Additional_Payment.dismissProgressDialog(this.activity);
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
      Ipos_Debit_Card_Additional_Payment.dismissProgressDialog(this.activity);
      DialogUtil.showAlert(this.activity, "温馨提示", "网络忙，请稍后再试...");
      return;
    }
    if (paramMessage.what == 10)
    {
      Ipos_Debit_Card_Additional_Payment.dismissProgressDialog(this.activity);
      this.activity.setNetWork(this.activity, false);
      return;
    }
  }
}
