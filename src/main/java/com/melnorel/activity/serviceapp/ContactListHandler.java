/*
 * Handles the contact-list reply for MyelePresentedAc. On a what-0 message with response code
 * CLI99990 it shows the verification dialog. Otherwise, when ERRORINFO is null or empty, it stores
 * the returned mobile numbers in the activity's phoneHistory and sets up the phone input. When
 * ERRORINFO holds text, it either ends the session or shows that text in an alert. A what-4
 * message shows a network-busy alert.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;

import java.util.Hashtable;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayUtil;

final class ContactListHandler extends PayMessageHandler
{
  final MyelePresentedAc activity;

  private ContactListHandler(MyelePresentedAc paramMyelePresentedAc)
  {
    this.activity = paramMyelePresentedAc;
  }

  ContactListHandler(MyelePresentedAc paramMyelePresentedAc, byte paramByte)
  {
    this(paramMyelePresentedAc);
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    // obj is cast before what is checked, so every message sent here must carry a Hashtable or
    // null.
    Hashtable localHashtable = (Hashtable)paramMessage.obj;
    if (paramMessage.what == 0)
    {
      if ("CLI99990".equals((String)localHashtable.get("HEAD/RSPCD")))
      {
        this.activity.showDialogVerification(this.activity);
      }
      else
      {
        String str1 = (String)localHashtable.get("BODY/ERRORINFO");
        if ((str1 == null) || ("".equals(str1)))
        {
          String str2 = (String)localHashtable.get("BODY/TOTRECNUM");
          String str3 = (String)localHashtable.get("BODY/PAGECNT");
          String str4 = (String)localHashtable.get("BODY/PAGENO");
          String str5 = (String)localHashtable.get("BODY/RECNUM");
          // The record and paging counts are only printed to standard output and do not affect
          // what is stored.
          System.out.println("总笔数---》》" + str2 + "--总页数---》》" + str3 + "--当前页码---》》" + str4 + "---当前笔数--》》" + str5);
          // The numbers are read back from the table that ensureStringArrays returns, under
          // BODY/REC/COLMBLNO, and cast to String[].
          Hashtable localHashtable2 = PayUtil.ensureStringArrays(localHashtable, new String[] { "BODY/REC/COLNM", "BODY/REC/COLMBLNO", "BODY/REC/SMSFLG" });
          localHashtable2.get("BODY/REC/COLNM");
          this.activity.phoneHistory = ((String[])localHashtable2.get("BODY/REC/COLMBLNO"));
          String[] arrayOfString = this.activity.phoneHistory;
          int i = arrayOfString.length;
          for (int j = 0; j < i; j++)
          {
            String str6 = arrayOfString[j];
            System.out.println("手机支付联系人号码：" + str6);
          }
          // initPhoneInput runs only when a number array was stored.
          if (this.activity.phoneHistory != null)
            MyelePresentedAc.initPhoneInput(this.activity);
          return;
        }
        if (str1.indexOf("重新登录") >= 0)
        {
          // The activity is marked for refresh before the session-timeout handling starts.
          MyelePresentedAc.markNeedsRefresh(this.activity);
          this.activity.doSessionOutTime(this.activity);
          return;
        }
        DialogUtil.showAlert(this.activity, "温馨提示", str1);
      }
    }
    else if (paramMessage.what == 4)
    {
      DialogUtil.showAlert(this.activity, "温馨提示", "网络忙，请稍后再试...");
    }
  }
}
