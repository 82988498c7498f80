/*
 * Handles the reply to a cancel-transfer request and, on success, resets the coupon screen to the
 * transfer tab and reloads it. Errors are routed as in the other reply handlers: a specific
 * response code opens verification, a "log in again" text ends the session, and any other text is
 * shown. Message code 4 reports a busy network.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class CancelTransferHandler extends PayMessageHandler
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
	CancelTransferHandler(MyElectronicAc activity)
	{
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		Hashtable xmlH = (Hashtable) msg.obj;
		if (msg.what == 0)
		{
			if ("CLI99990".equals((String) xmlH.get("HEAD/RSPCD")))
			{
				activity.showDialogVerification(activity);
			} 
			else
			{
				String tipInfo = (String) xmlH.get("BODY/ERRORINFO");
				if (tipInfo != null && !"".equals(tipInfo))
				{
					if (tipInfo.indexOf("重新登录") >= 0)
					{
						activity.doSessionOutTime(activity);
					}
					else
					{
						DialogUtil.showAlert(activity, "温馨提示", tipInfo);
					}
				}
				else
				{
					System.out.println("###########取消转让成功！");
					
					// The duration argument 1 equals Toast.LENGTH_LONG.
					Toast.makeText(activity, 
							"取消转让电子劵成功！",
							1).show();
					
					// This reset mirrors the transfer tab click: highlight tab 2, hide the spinner
					// and the submit bar, clear both lists, zero the page offset and reload page 1
					// with state "W".
					activity.highlightTab(2);

					activity.resetListState(activity);
					
					activity.stateSpinner.setVisibility(View.GONE);
					
					activity.activeMode = false;
					
					activity.submitLayout.setVisibility(View.GONE);
					
					// Both lists are emptied before the load, so old rows are not mixed with the
					// fresh first page.
					activity.filteredList.clear();
					activity.itemList.clear();
					
					activity.pageOffset = 0;
					
					activity.stateCode = "W";
					activity.loadPage(1,"W",true);
				}
			}
		}
		else if (msg.what == 4)
		{
			DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");
		}
	}
}
