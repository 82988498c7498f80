/*
 * Handles the server reply listing the user's bound bank cards for AccRecharge2Activity. For
 * msg.what 0 it reads flat path keys such as BODY/RECNUM from the result table, stores the open
 * flag in config, fills the activity's parallel card arrays and shows the first card. For msg.what
 * 4 it shows a busy-network alert. An error asking to log in again marks the activity for refresh
 * before doSessionOutTime runs.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.melnorel.R;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;

import java.util.Hashtable;

final class RechargeHandler extends PayMessageHandler {

	final AccRecharge2Activity activity;

	RechargeHandler(AccRecharge2Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		super.handleMessage(msg);
		// 服务返回的结果数据
		Hashtable<?, ?> result = (Hashtable<?, ?>) msg.obj;

		if (msg.what == 0) {
			String error = (String) result.get("BODY/ERRORINFO");
			String rspcd = (String) result.get("HEAD/RSPCD");
			// Response code CLI99990 is tested before the error text and opens the verification
			// dialog instead.
			if ("CLI99990".equals(rspcd)) {
				activity.showDialogVerification(activity);
				return;
			} else if (error == null || "".equals(error)) {
				// OPNFLG "1" becomes open flag "Y"; any other value becomes "N".
				String YUNsmsFlag = (String) result.get("BODY/OPNFLG");
				if (YUNsmsFlag.equals("1")) {
					activity.config.setOpenFlag("Y");
				} else {
					activity.config.setOpenFlag("N");
				}
				// 总记录数
				String acountString = (String) result.get("BODY/RECNUM");
				// RECNUM must parse as an integer, or Integer.valueOf throws
				// NumberFormatException.
				activity.bankCount = Integer.valueOf(acountString);
				// 判断绑定的银行卡记录数
				if ((activity.bankCount
						.intValue() != 0)
						&& !acountString.equals("0")) {
					String[] bankCodes, bankNames, bankRuleNumbers, cardNumbers;
					// With one record the REC keys hold plain strings, which are wrapped in
					// one-element arrays, and the picker arrow is hidden. With more records the
					// same keys hold String arrays.
					if (acountString.equals("1")) {
						bankCodes = new String[1];
						bankNames = new String[1];
						bankRuleNumbers = new String[1];
						cardNumbers = new String[1];
						bankCodes[0] = (String) result.get("BODY/REC/BNKNO");
						bankNames[0] = (String) result.get("BODY/REC/BNKNM");
						bankRuleNumbers[0] = (String) result
								.get("BODY/REC/BNKAGRCD");
						cardNumbers[0] = (String) result.get("BODY/REC/CRDNO");
						activity.arrowView.setVisibility(View.GONE);
					} else {
						bankCodes = (String[]) result.get("BODY/REC/BNKNO");
						bankNames = (String[]) result.get("BODY/REC/BNKNM");
						bankRuleNumbers = (String[]) result
								.get("BODY/REC/BNKAGRCD");
						cardNumbers = (String[]) result
								.get("BODY/REC/CRDNO");
					}
					activity.bankNames = bankNames;
					activity.bankNumbers = cardNumbers;
					activity.bankCodes = bankCodes;
					activity.bankRuleNumbers = bankRuleNumbers;
					// 显示第一张银行卡
					activity.bankNumberView.setText(cardNumbers[0]);
					activity.bankTextView.setText(bankNames[0]);
					System.out.println("绑定标识==========" + YUNsmsFlag);
					System.out.println("当前笔数==========" + acountString);
					Intent intent = new Intent();
					intent.putExtra("money", activity.getIntent().getStringExtra("money"));
					intent.setClass(activity, AccTakeCashSucActivity.class);
				} else {
					DialogUtil
							.showAlert(
									activity,
									"温馨提示",
									activity
											.getResources()
											.getString(
													R.string.binding_bank_info1,
													true));
				}
			} else {
				// An error text containing the re-login phrase is treated as an expired session,
				// and the refresh mark is set before the timeout handling runs.
				if (error.indexOf("重新登录") != -1) {
					AccRecharge2Activity.markNeedRefresh(activity);
					activity.doSessionOutTime(activity);
				} else {
					DialogUtil.showDismissableAlert(activity, "温馨提示", error);
				}
			}
		} else if (msg.what == 4) {
			DialogUtil.showAlert(activity, "温馨提示", "网络忙，请稍后再试...");
		}
	}
}
