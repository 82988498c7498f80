/*
 * Turns a merchant-list reply into the ElectronicAc screen. On what 0 with no error text, it reads
 * merchant names and IDs as parallel arrays and applies fallbacks. It passes them as busyhome and
 * busyordno together with fixed spi_ extras. Errors lead to a session timeout or an alert, what 4
 * shows a network-busy alert, and what 10 calls setNetWork(activity, false).
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayUtil;

import java.util.Hashtable;

final class MerchantListHandler extends PayMessageHandler{

	final NFC_ServiceappActivity activity;

	MerchantListHandler(NFC_ServiceappActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {

		super.handleMessage(message);
		Hashtable hashtable = (Hashtable) message.obj;
		if (message.what == 0) {
			if ("CLI99990".equals((String) hashtable
					.get("HEAD/RSPCD"))) {
				activity.showDialogVerification(activity);
			} else {
				String errorString = (String) hashtable.get("BODY/ERRORINFO");
				if (errorString == null || "".equals(errorString)) {
					// The two REC fields are read from the table that ensureStringArrays returns,
					// and the casts below treat both as String[].
					Hashtable hashtable1 = PayUtil.ensureStringArrays(hashtable, new String[]{
							"BODY/REC/MERCCNM",
							"BODY/REC/MERCID"
							});
					String busyhome[] = (String[]) hashtable1.get("BODY/REC/MERCCNM");
					String busyordno[] = (String[]) hashtable1.get("BODY/REC/MERCID");
					// Reads busyhome.length before any fallback is applied, so the array must
					// already be non-null here.
					System.out.println("busyhone length======="+busyhome.length);
					Intent intent = new Intent();
					Bundle extras = new Bundle();
					// default0 gets a different fallback for each array: 默认商家 for the names and ""
					// for the IDs.
					busyhome = NFC_ServiceappActivity.default0(busyhome, "默认商家");
					busyordno = NFC_ServiceappActivity.default0(busyordno, "");
					intent.setClass(activity, ElectronicAc.class);
					// spi_value " | " and the empty spi_useful_date and spi_discount are fixed
					// values, not taken from the reply.
					intent.putExtra("spi_value", " | ");
					intent.putExtra("spi_useful_date", "");
					intent.putExtra("spi_discount", "");
					extras.putStringArray("busyhome", busyhome);
					extras.putStringArray("busyordno", busyordno);
					intent.putExtras(extras);
					intent.setClass(activity, ElectronicAc.class);
					activity.startActivity(intent);
				} else {
					if(errorString.indexOf("重新登录")>=0)
					{
						activity.doSessionOutTime(activity);
					}else
					{
						DialogUtil.showAlert(activity,"温馨提示",errorString);
					}
				}
			}

		} else if (message.what == 4) {
			DialogUtil.showAlert(activity,"温馨提示", "网络忙，请稍后再试...");
		} else if (message.what == 10)
		{
		       			activity.setNetWork(activity, false);
		}
	}
}
