/*
 * Handles the server reply to an add-delivery-address request for AddDeliAddressActivity. A
 * message with what 0 carries a response Hashtable keyed by paths such as "HEAD/RSPCD" and
 * "BODY/ERRORINFO". A what of 4 shows a busy-network alert, and 10 calls setNetWork. On success
 * the activity closes and then either sets a static refresh flag or starts
 * ManageDeliAddressActivity again.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Message;

import com.talrolor.pay.ui.DialogUtil;
import com.talrolor.pay.ui.PayMessageHandler;
import com.talrolor.pay.util.UiHelper;

import java.util.Hashtable;

final class AddAddressHandler extends PayMessageHandler {
	final AddDeliAddressActivity activity;

	AddAddressHandler(AddDeliAddressActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		Hashtable response = (Hashtable) message.obj;
		if (message.what == 0) {
			// Response code "CLI99990" is checked before any error info and opens the verification
			// dialog instead.
			if ("CLI99990"
					.equals((String) response.get("HEAD/RSPCD"))) {
				this.activity.showDialogVerification(this.activity.thisActivity);
			} else {
				String res = (String) response.get("BODY/ERRORINFO");
				// An absent or empty ERRORINFO counts as success.
				if ((res == null) || ("".equals(res))) {
					UiHelper.showToast(this.activity.thisActivity, "添加收货地址成功").show();
					this.activity.thisActivity.finish();

					// If none of the extras address_count, shdz or add_count was passed, only the
					// static ManageDeliAddressActivity.refreshState is set to 1. Otherwise a new
					// ManageDeliAddressActivity is started, carrying shdz=yes only when shdz was
					// present.
					if ((this.activity.getIntent().getStringExtra(
							"address_count") == null)
							&& (this.activity.getIntent()
									.getStringExtra("shdz") == null)
							&& (this.activity.getIntent().getStringExtra(
									"add_count") == null)) {
						ManageDeliAddressActivity.refreshState = 1;
					} else {
						Intent intent = new Intent();
						if (this.activity.getIntent().getStringExtra("shdz") != null) {
							intent.putExtra("shdz", "yes");
						}
						intent.setClass(this.activity.thisActivity, ManageDeliAddressActivity.class);
						this.activity.startActivity(intent);
					}
				} else if (res.indexOf("重新登录") != -1) {
					// The session is reset before doSessionOutTime runs; any other error text is
					// shown unchanged in an alert.
					this.activity.resetSession();
					this.activity.doSessionOutTime(this.activity.thisActivity);
				} else {
					DialogUtil.showAlert(this.activity.thisActivity,
							"温馨提示", res);
				}
			}
		} else if (message.what == 4) {
			DialogUtil.showAlert(this.activity.thisActivity,
					"温馨提示", "网络忙，请稍后再试...");
		} else if (message.what == 10) {
			// This handler passes true to setNetWork, while the ChargeTalkAc handlers pass false.
			this.activity.setNetWork(this.activity.thisActivity, true);
		}
	}
}
