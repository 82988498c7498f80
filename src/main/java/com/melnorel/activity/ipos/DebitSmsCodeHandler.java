/*
 * Handles the reply to a debit-card SMS-code request. After clearing the requesting flag, a
 * successful reply saves the SMS journal number and bank agreement code on the activity, shows a
 * toast and starts the 180-second resend timer. Errors are shown as alerts or end the session, and
 * code 10 calls setNetWork.
 */
package com.melnorel.activity.ipos;

import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

final class DebitSmsCodeHandler
  extends PayMessageHandler
{
  final Ipos_Debit_Card_Additional_Payment activity;
  
  DebitSmsCodeHandler(Ipos_Debit_Card_Additional_Payment paramIpos_Debit_Card_Additional_Payment)
  {
    this.activity = paramIpos_Debit_Card_Additional_Payment;
  }
  
  @Override
  public final void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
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
        // Both values are stored as returned, which is null when the reply lacks the field.
        this.activity.sMJournalNo = ((String)localHashtable.get("BODY/SMSJRNNO"));
        this.activity.bankAgreementCode = ((String)localHashtable.get("BODY/BNKAGRCD"));
        UiHelper.showToastWithDuration(this.activity, "验证码已发送，若您在180秒内未收到短信，请重新获取", 1);
        // A new timer is created on every successful reply and kept in resultCallback. It disables
        // validityCodeButton on each tick until it finishes.
        this.activity.resultCallback = new DebitSmsCountDownTimer(this.activity);
        this.activity.resultCallback.start();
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
    if (paramMessage.what == 10)
    {
      this.activity.setNetWork(this.activity, false);
      return;
    }
  }
}
