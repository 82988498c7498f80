/*
 * Turns the debit-card payment reply into the next screen. A successful reply updates the login
 * state and display name, opens IposPaySuccessDetailAc with the activity's extras, and closes the
 * cashier desk and this screen. Failures go through doError or doSessionOutTimexl with false, and
 * code 10 goes to setNetWork.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.os.Message;

import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class DebitPayResultHandler
  extends PayMessageHandler
{
  final Ipos_Debit_Card_Additional_Payment activity;
  
  DebitPayResultHandler(Ipos_Debit_Card_Additional_Payment paramIpos_Debit_Card_Additional_Payment)
  {
    this.activity = paramIpos_Debit_Card_Additional_Payment;
  }
  
  @Override
  public final void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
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
        String str2 = (String)localHashtable.get("BODY/USRCNM");
        this.activity.appConfig.setLoginFlag("Y");
        this.activity.appConfig.setRelFlag((String)localHashtable.get("BODY/RELFLG"));
        // The display name is the customer name in parentheses followed by the mobile number. For
        // example, USRCNM A and mobile 123 give (A)123.
        this.activity.appConfig.setDisplayName("(" + str2 + ")" + this.activity.appConfig.getMobileNo());
        Intent localIntent = new Intent();
        localIntent.putExtras(this.activity.intentExtras);
        localIntent.setClass(this.activity, IposPaySuccessDetailAc.class);
        this.activity.startActivity(localIntent);
        // The static instance is checked first, so this step is skipped when it is null.
        if (IposCashierDeskAllPaymentActivity.instance != null) {
          IposCashierDeskAllPaymentActivity.instance.finish();
        }
        // This activity is finished after startActivity, so the success screen takes its place.
        this.activity.finish();
        return;
      }
      if (str1.indexOf("重新登录") >= 0)
      {
        this.activity.doSessionOutTimexl(this.activity, false);
        return;
      }
      this.activity.doError(this.activity, str1, false);
      return;
    }
    if (paramMessage.what == 4)
    {
      this.activity.doError(this.activity, "网络忙，请稍后再试...", false);
      return;
    }
    if (paramMessage.what == 10)
    {
      this.activity.setNetWork(this.activity, false);
      return;
    }
  }
}
