/*
 * Turns the city and district reply for the address form into spinner data: on success it fills
 * the city spinner, preselects the saved city when an address is being edited, and splits the flat
 * district arrays into one array per city. These arrays are stored in activity.districtNames under
 * "nm"+index and "no"+index. Failed replies lead to the verification dialog, a session reset or an
 * alert, and codes 4 and 10 report network trouble.
 */
package com.melnorel.activity.serviceapp;

import android.os.Message;
import android.widget.ArrayAdapter;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.PayUtil;

import java.util.Hashtable;

/**
 * 查询地址的消息处理
 */
final class AddDeliAddressHandler extends PayMessageHandler {

	final AddDeliAddressActivity activity;
	
	AddDeliAddressHandler(AddDeliAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);

		// Matched as a substring, so any error text containing it resets the session instead of
		// showing an alert.
		final String ERROR_SESSION_TIMEOUT = "重新登录";

		@SuppressWarnings("unchecked")
		Hashtable<String, String> table = (Hashtable<String, String>) message.obj;
		if (message.what == 0) {
			if ("CLI99990".equals(table.get("HEAD/RSPCD"))) {
				activity.showDialogVerification(activity.context);
			} else {
				String errorInfo = table.get("BODY/ERRORINFO");
				// A missing or empty error text counts as success.
				if (errorInfo == null || "".equals(errorInfo)) {

					String[] keys = {"BODY/REC/PCDNO", "BODY/REC/PCDNM",
							"BODY/REC/PCDRECNUM"};
					Hashtable<String, Object> indicatorTable1 = PayUtil
							.ensureStringArrays(table, keys);

					// provinceCodes and recordCounts stay on the activity and share their index
					// with the city names read next.
					activity.provinceCodes = (String[]) indicatorTable1
							.get("BODY/REC/PCDNO");

					System.out
							.println("table.get(BODY/REC/PCDNM)===="
									+ indicatorTable1.get("BODY/REC/PCDNM"));
					// 城市名称
					String[] members = (String[]) indicatorTable1
							.get("BODY/REC/PCDNM");
					activity.recordCounts = (String[]) indicatorTable1
							.get("BODY/REC/PCDRECNUM");

					ArrayAdapter<String> memberSetsArrayAdapter = com.talrolor.pay.ui.PayUtil.createSpinnerAdapter(activity.context, members);

					activity.citySpinner.setAdapter(memberSetsArrayAdapter);
					activity.citySpinner.setPrompt("请选择城市");

					System.out.println("PCDNM======" + members.length);

					// With no cities, the district spinner gets an empty adapter so it keeps no
					// districts from an earlier reply.
					if (members == null || members.length == 0) {
						activity.hasCities = false;
						memberSetsArrayAdapter = com.talrolor.pay.ui.PayUtil.createSpinnerAdapter(
								activity.context, new String[0]);

						activity.districtSpinner
								.setAdapter(memberSetsArrayAdapter);
						activity.districtSpinner.setPrompt("请选择区");
					} else {
						activity.hasCities = true;
					}

					// The "update_address" extra marks an edit; the first city whose name equals
					// the "CITYNM" extra is selected.
					if (activity.getIntent()
							.getStringExtra("update_address") != null) {
						// 修改地址时选中原有城市
						for (int i = 0; i < members.length; i++) {
							if (activity.getIntent().getStringExtra("CITYNM")
									.equals(members[i])) {
								activity.citySpinner.setSelection(i);
								break;
							}
						}
					}

					String[] keys2 = {"BODY/REC/PCDREC/PCDNO",
							"BODY/REC/PCDREC/PCDNM"};
					// The nested district keys are read from the first call's result table.
					Hashtable<String, Object> indicatorTableall = PayUtil
							.ensureStringArrays(indicatorTable1, keys2);

					String[] Pcd_Code = (String[]) indicatorTableall
							.get("BODY/REC/PCDREC/PCDNO");
					String[] Pcd_Name = (String[]) indicatorTableall
							.get("BODY/REC/PCDREC/PCDNM");

					// j is the running offset into the flat district arrays; with recordCounts
					// {"2","3"}, city 0 takes entries 0–1 and city 1 takes entries 2–4.
					int j = 0;
					for (int i = 0; i < members.length; i++) {
						String[] City_Name = new String[Integer
								.valueOf(activity.recordCounts[i])];
						String[] City_Code = new String[Integer
								.valueOf(activity.recordCounts[i])];

						for (int j2 = 0; j2 < City_Name.length; j2++) {
							City_Name[j2] = Pcd_Name[j + j2];
							City_Code[j2] = Pcd_Code[j + j2];
						}

						activity.districtNames.put("nm" + Integer.toString(i),
								City_Name);
						activity.districtNames.put("no" + Integer.toString(i),
								City_Code);

						j += Integer.valueOf(activity.recordCounts[i]);
					}

				} else if (errorInfo.indexOf(ERROR_SESSION_TIMEOUT) != -1) {
					activity.resetSession();
					activity.doSessionOutTime(activity.context);
				} else {
					DialogUtil.showDismissableAlert(activity.context, "温馨提示",
							errorInfo);
				}
			}
		} else if (message.what == 4) {
			DialogUtil.showAlert(activity.context, "温馨提示", "网络忙，请稍后再试...");
		} else if (message.what == 10) {
			activity.setNetWork(activity, true);
		}
	}

}
