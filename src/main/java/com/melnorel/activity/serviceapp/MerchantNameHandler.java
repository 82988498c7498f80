/*
 * Fills ownerText on MyelectronicTransingAc with the merchant names from a reply. A what-0 message
 * is handled by reply code and ERRORINFO in the same way as the other reply handlers here. A
 * what-4 message shows a network-busy alert, and a what-10 message calls setNetWork on the
 * activity with true.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;

import java.util.Hashtable;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayUtil;

final class MerchantNameHandler extends PayMessageHandler
{
  final MyelectronicTransingAc activity;

  private MerchantNameHandler(MyelectronicTransingAc paramMyelectronicTransingAc)
  {
    this.activity = paramMyelectronicTransingAc;
  }

  MerchantNameHandler(MyelectronicTransingAc paramMyelectronicTransingAc, byte paramByte)
  {
    this(paramMyelectronicTransingAc);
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
      }
      else
      {
        String str1 = (String)localHashtable.get("BODY/ERRORINFO");
        if ((str1 == null) || ("".equals(str1)))
        {
          // Without a BODY/REC/MERCCNM entry, ownerText shows 无适用商家 in place of names.
          if (localHashtable.get("BODY/REC/MERCCNM") == null)
          {
            this.activity.ownerText.setText("无适用商家");
          }
          else
          {
            String[] arrayOfString = (String[])PayUtil.ensureStringArrays(localHashtable, new String[] { "BODY/REC/MERCCNM" }).get("BODY/REC/MERCCNM");
            StringBuffer localStringBuffer = new StringBuffer();
            // Names are joined with a full-width comma between them and none after the last. Three
            // names A, B and C become A，B，C, and a single name stays as it is.
            for (int i = 0; i < arrayOfString.length; i++)
            {
              localStringBuffer.append(arrayOfString[i]);
              if ((i < arrayOfString.length) && (i != -1 + arrayOfString.length))
                localStringBuffer.append("，");
            }
            this.activity.ownerText.setText(localStringBuffer.toString());
          }
        }
        else
        {
          // Error text containing 重新登录 ends the session; any other error text is shown in an
          // alert.
          if (str1.indexOf("重新登录") >= 0)
          {
            this.activity.doSessionOutTime(this.activity);
            return;
          }
          DialogUtil.showAlert(this.activity, "温馨提示", str1);
        }
      }
    }
    else if (paramMessage.what == 4)
    {
      DialogUtil.showAlert(this.activity, "温馨提示", "网络忙，请稍后再试...");
    }
    else if (paramMessage.what == 10)
    {
      this.activity.setNetWork(this.activity, true);
    }
  }
}
