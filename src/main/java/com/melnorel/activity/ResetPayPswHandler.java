/*
 * Decides how the user may reset the payment password from the server's SETFLG answer. For "M", it
 * shows the reset info text. For "Y", a modal dialog leads to ResetPayPswDirectActivity. For "N",
 * the question and bound mobile decide between the question screen and the info text. Re-login
 * errors end the session, other errors and timeouts (what 4) show alerts, and what 10 marks the
 * network as down.
 */
package com.melnorel.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.melnorel.R;
import com.melnorel.activity.accountcenter.ResetPayPswQuestionActivity;
import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

final class ResetPayPswHandler extends PayMessageHandler {
	final BaseActivity activity;

	ResetPayPswHandler(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);

		Hashtable data = (Hashtable) message.obj;

		if (message.what == 0) {
			String errorInfo = (String) data.get("BODY/ERRORINFO");			
			if (errorInfo != null && !"".equals(errorInfo)) {				
				if (errorInfo.indexOf("重新登录")!=-1) {
					activity.doSessionOutTime(activity);
					return;
				} else {
					DialogUtil.showAlert(activity, "温馨提示", errorInfo);
				}
			}// 错误
			else {
				String setFlg = (String) data.get("BODY/SETFLG");
				String ques1 = (String) data.get("BODY/QUES1");
				// 密保问题
				String secMbl = (String) data.get("BODY/SECMBL");
				// 密保手机				
				if(setFlg!=null && setFlg.equals("M")){
					if(activity.hasLogin){
						UiHelper.showConfirmDialog(activity.context,
								activity.getString(R.string.reset_psw_info), "温馨提示");
					}else{
						UiHelper.showFinishDialog(activity.context, "温馨提示", activity.getString(R.string.reset_psw_info));
						((BaseActivity)activity).app.setLoginPassword(null);
						((BaseActivity)activity).app.setLoginPassword(null);
					}
				
				} else if (setFlg!=null && setFlg.equals("Y")) {
					final AlertDialog alertDialog = new AlertDialog.Builder(activity.context).create();
					// The key listener swallows Back and Search, and touches outside are ignored,
					// so the OK button is the only way to leave this dialog.
					alertDialog.setOnKeyListener(new ResetPayPswDialogKeyListener(this));
					alertDialog.setCanceledOnTouchOutside(false);
					alertDialog.setTitle("温馨提示");
					alertDialog.setIcon(R.drawable.tooltip_beep_on_error);
					alertDialog.setMessage("您好，系统判断您的账户可以直接在客户端上重置支付密码，请妥善保管密码。");
					alertDialog.setButton("确 定",
							new ResetPayPswDialogClickListener(this, alertDialog));
					alertDialog.show();
				} else if (setFlg!=null && setFlg.equals("N")) {
					// The fallback needs both an empty question and a SECMBL that is not exactly
					// 11 characters; for example, no question with a 7-character SECMBL shows the
					// info text, while either a question or an 11-character mobile leads on.
					if((ques1==null || ques1.length() == 0) && (secMbl==null || secMbl.length() != 11)){
						if (activity.hasLogin) {
							UiHelper.showConfirmDialog(activity.context,
									activity.getString(R.string.reset_psw_info), "温馨提示");
						} else {
							UiHelper.showFinishDialog(activity.context, "温馨提示", activity.getString(R.string.reset_psw_info));
							((BaseActivity)activity).app.setLoginPassword(null);
							((BaseActivity)activity).app.setLoginPassword(null);
						}
					}else {
						// Only logged-in users reach ResetPayPswQuestionActivity, receiving QUES1
						// and SECMBL inside a Bundle under the extra "bundle".
						if (activity.hasLogin) {
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							bundle.putString("QUES1", ques1);
							bundle.putString("SECMBL", secMbl);
							intent.putExtra("bundle", bundle);
							intent.setClass(activity.context, ResetPayPswQuestionActivity.class);
							activity.startActivity(intent);
						} else {
							UiHelper.showConfirmDialog(activity.context,
									activity.getString(R.string.reset_psw_info), "温馨提示");
						}						
					}
				}
			}
		}// 成功
		else if (message.what == 4) {
			DialogUtil.showAlert(activity, "温馨提示", "服务器繁忙，请稍后再试...");
			return;
		}// 超时
		else if (message.what == 10) {
			activity.setNetWork(activity, false);
		}// 网络断开
	}
}
