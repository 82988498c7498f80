/*
 * Click handler on the channel screen that checks the entered payment password before sending
 * anything. In cancel mode it reads the cancelling password and, if every StringValidator check
 * passes, requests contract cancellation. Otherwise it reads the charge password and, if every
 * check passes, sends the changed channel states. A password that fails any check clears the busy
 * flag and shows an alert that cannot be dismissed, whose button leads to ChangePayPswActivity.
 */
package com.melnorel.activity.accountcenter;

import android.app.AlertDialog;
import android.view.View;

import com.melnorel.R;
import com.talrolor.pay.util.ResultInfo;
import com.talrolor.pay.util.StringValidator;

import java.util.Map;

final class SaveClickListener implements View.OnClickListener {
	/**
	 * The phone number is read once, at construction, so a later change in appConfig is not seen
	 * here. Both the password checks and the change-password screen use this copy.
	 */
	String phoneNumber;
	final ShortcutChannleAndCancellingActivity activity;
	SaveClickListener(final ShortcutChannleAndCancellingActivity param1) {
		super();
		activity = param1;
		this.phoneNumber = this.activity.appConfig.getPhoneNumber();
	}
	public void onClick(View v) {
		if(activity.cancelMode) {
			String strPassword =  activity.cancellingPasswordEdit.getText().toString().trim();
			// All five checks must pass; each tests the trimmed text, and two of them also test it
			// against the stored phone number. A single failure shows the alert instead.
			if(StringValidator.isNotIncreasingSequence(strPassword)
					&&StringValidator.isNotDecreasingSequence(strPassword)
					&&StringValidator.hasNoRepeatingPattern(strPassword)
					&&StringValidator.notContainsReversed(strPassword, this.phoneNumber)
					&&StringValidator.notContains(strPassword, this.phoneNumber)) {
				ShortcutChannleAndCancellingActivity.requestCancelContract(activity);
			}
			else {
				// The busy flag is cleared because this click sends no request.
				activity.appConfig.setBusy(!true);
				AlertDialog dialog = new AlertDialog.Builder(activity).create();
				BackKeyBlocker blocker = new BackKeyBlocker(this);
				// Blocking key code 84 and the back key, and ignoring touches outside, leaves the
				// button as the only way to close the dialog.
				dialog.setOnKeyListener(blocker);
				dialog.setCanceledOnTouchOutside(!true);
				dialog.setTitle("温馨提示");
				dialog.setIcon(R.drawable.tooltip_beep_on_error);
				String strInfo = "您好，系统检测到您支付密码过于简单，为了您的账号安全，需要修改支付密码后才能进行此操作。";
				dialog.setMessage(strInfo);
				dialog.setButton("确 定", new GoToChangePayPswListener(this, dialog));
				dialog.show();
			}
		
		} else {
			String strPassword = activity.chargePasswordEdit.getText().toString().trim();
			if(StringValidator.isNotIncreasingSequence(strPassword)
					&&StringValidator.isNotDecreasingSequence(strPassword)
					&&StringValidator.hasNoRepeatingPattern(strPassword)
					&&StringValidator.notContainsReversed(strPassword, this.phoneNumber)
					&&StringValidator.notContains(strPassword, this.phoneNumber)) {
				// index walks allChannels in step with channelMap's iteration, so the entry order
				// must match the order of allChannels.
				int index = 0;
				if(activity.textBuffer == null) {
					activity.textBuffer = new StringBuilder();
				}
				// collect the channels whose checked state differs from the stored one
				for(Map.Entry<Integer, Boolean> entry : ShortcutChannleAndCancellingActivity.channelMap.entrySet()) {
					ResultInfo info = (ResultInfo) activity.allChannels.get(index);
					Boolean checked = entry.getValue();
					// Only channels whose stored success value differs from the checkbox are
					// appended, and the stored value is updated at once. Example: a channel with
					// code 07 turning on appends "07:1|".
					if(info.getSuccess() != checked) {
						info.setSuccess(checked);
						activity.textBuffer.append(info.getCode() + ":" + (checked?1:0) + "|");
					}
					++index;
				}
				// The whole buffer text goes to updateChannelStatus in a single call.
				ShortcutChannleAndCancellingActivity.updateChannelStatus(activity, activity.textBuffer.toString());
			} else {
				activity.appConfig.setBusy(!true);
				AlertDialog dialog = new AlertDialog.Builder(activity).create();
				SecondBackKeyBlocker blocker = new SecondBackKeyBlocker(this);
				dialog.setOnKeyListener(blocker);
				dialog.setCanceledOnTouchOutside(!true);
				dialog.setTitle("温馨提示");
				dialog.setIcon(R.drawable.tooltip_beep_on_error);
				String strInfo = "您好，系统检测到您支付密码过于简单，为了您的账号安全，需要修改支付密码后才能进行此操作。";
				dialog.setMessage(strInfo);
				dialog.setButton("确 定", new GoToChangePayPswListener2(this, dialog));
				dialog.show();
			}
		}
	}
}
