/*
 * Handles the reply to a merchant list query for ServiceappActivity and opens ElectronicAc with
 * the list. A what-0 reply is checked for response code CLI99990 and then for error text, as in
 * the package's other handlers. If both checks pass, the repeated BODY/REC fields become name and
 * id arrays. These are passed to fillWithDefault and sent in a Bundle. A what-4 message shows an
 * alert, and a what-10 message calls setNetWork with false.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayUtil;

import java.util.Hashtable;

/**
 * 
 * 查询商户列表
 * 
 * @Title: BusyHomeHandler
 */
final class BusyHomeHandler extends PayMessageHandler
{
    /**
     * Constructor
     * 
     * @param activity
     *            Activity
     */
    BusyHomeHandler(ServiceappActivity activity)
    {
        this.activity = activity;
    }

    final ServiceappActivity activity;

    @Override
    @SuppressWarnings("unchecked")
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        // This unchecked cast applies to every message, including those on the what-4 and what-10
        // branches, which do not use the table.
        Hashtable<String, String> data = (Hashtable<String, String>) message.obj;
        if (message.what == 0)
        {
            if ("CLI99990".equals(data.get("HEAD/RSPCD")))
            {
                activity.showDialogVerification(activity);
            }
            else
            {
                // 获取错误描述
                String errorMessge = (String) data.get("BODY/ERRORINFO");
                if (errorMessge != null && !"".equals(errorMessge))
                {
                    if (errorMessge.indexOf("重新登录") >= 0)
                    {
                        activity.doSessionOutTime(activity);
                    }
                    else
                    {
                        DialogUtil.showAlert(activity, "温馨提示", errorMessge);// 其他错误弹框提示
                    }
                }
                else
                {
                    // mercID为商户代码, mercCNM为商户名称
                    String elemCode[] = { "BODY/REC/MERCCNM", "BODY/REC/MERCID" };
                    // The values under the two requested keys are cast to String[] on the lines
                    // below.
                    Hashtable<String, Object> elements = PayUtil.ensureStringArrays(data, elemCode);
                    String[] busyhome = (String[]) elements.get("BODY/REC/MERCCNM");
                    String[] busyordno = (String[]) elements.get("BODY/REC/MERCID");
                    System.out.println("busyhone length======="
                            + busyhome.length);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Both arrays go through fillWithDefault, but with different defaults: 默认商家
                    // for names and the empty string for ids.
                    busyhome = ServiceappActivity.fillWithDefault(busyhome, "默认商家");
                    busyordno = ServiceappActivity.fillWithDefault(busyordno, "");
                    intent.setClass(activity,
                            ElectronicAc.class);
                    // The spi_ extras are set to constant values in this path and are not taken
                    // from the reply.
                    intent.putExtra("spi_value", " | ");
                    intent.putExtra("spi_useful_date", "");
                    intent.putExtra("spi_discount", "");
                    // The name and id arrays are stored side by side in the Bundle, under the keys
                    // busyhome and busyordno.
                    bundle.putStringArray("busyhome", busyhome);
                    bundle.putStringArray("busyordno", busyordno);
                    intent.putExtras(bundle);
                    intent.setClass(activity,
                            ElectronicAc.class);
                    activity.startActivity(intent);
                }
            }
        }
        else if (message.what == 4)
        {
            DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");
        }
        else if (message.what == 10)
        {
            // setNetWork gets false here, the same as in the other ServiceappActivity handlers.
            activity.setNetWork(activity, false);
        }

    }
}
