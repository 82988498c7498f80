/*
 * Handles the reply to a query about the automatic transfer setting, then either reports a problem
 * or opens the auto-transfer settings screen. For message code 0 the payload is a Hashtable keyed
 * by paths such as HEAD/RSPCD and BODY/ERRORINFO. One response code opens the activity's
 * verification dialog. A non-empty error text either ends the session or is shown as an alert, and
 * otherwise the setting values are passed on. Message code 4 shows a network-busy alert.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

/**
 * 自动转让是否设置
 * 
 */
final class AutoTransferSettingHandler extends PayMessageHandler
{
	/**
	 * 外部类对象
	 */
	final MyElectronicAc activity;
	
	/**
	 * 构造函数 
	 * 
	 * @param activity
	 */
	AutoTransferSettingHandler(MyElectronicAc activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		// Lets the base handler process the message before this class reads its payload.
		super.handleMessage(msg);	
		Hashtable<?, ?> xmlH = (Hashtable<?, ?>)msg.obj;
		if (msg.what == 0)
		{
			// The constant comes first, so a missing HEAD/RSPCD value (null) fails the comparison
			// instead of throwing.
			if ("CLI99990".equals((String)xmlH.get("HEAD/RSPCD")))
			{
				activity.showDialogVerification(activity);
			}
			else
			{
				String tipInfo = (String)xmlH.get("BODY/ERRORINFO");
				if(tipInfo!=null && !"".equals(tipInfo))
				{
					// An error text containing "log in again" is treated as an expired session
					// rather than shown as an alert.
					if (tipInfo.indexOf("重新登录") >= 0)
					{
						activity.doSessionOutTime(activity);
					}
					else
					{
						DialogUtil.showAlert(activity, 
								"温馨提示", tipInfo);
					}
				}
				else
				{
					// 是否设置自动转让
					String transType = (String)xmlH.get("BODY/TRANSTYP");
					// 可转比例
					String transBonRat = (String)xmlH.get("BODY/TRANSBONRAT");
					// 轮询天数，默认为1天
					String transDay = (String)xmlH.get("BODY/TRANSDAY");
				    // A missing or empty BODY/TRANSDAY defaults to "1", so the settings screen
				    // still receives a day count.
				    if (transDay == null || transDay.length() ==0)
				    {
				    	transDay="1";
				    }
				    // A missing ratio defaults to "9.5"; for example, BODY/TRANSBONRAT = "" sends
				    // "9.5" as transbonrat. transType gets no default and may be passed as null.
				    if (transBonRat ==null || transBonRat.length() == 0)
				    {
				    	transBonRat = "9.5";
				    }

					System.out.println("自动转让是否设置：########################"
							+transType
							+"########"
							+transDay
							+"#########"
							+transBonRat);
					
					// The three values travel under the lower-case keys transtyp, transbonrat and
					// transday, which the settings screen must read by the same names.
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("transtyp", transType);
					bundle.putString("transbonrat", transBonRat);
					bundle.putString("transday", transDay);
					intent.putExtras(bundle);
					
					intent.setClass(activity, ElectronicAutoSetAc.class);	
					activity.startActivity(intent);
				}
			}
		}
		else if (msg.what == 4)
		{
			DialogUtil.showAlert(activity, "温馨提示", 
					"网络忙，请稍后再试...");
		}			
	}


}
