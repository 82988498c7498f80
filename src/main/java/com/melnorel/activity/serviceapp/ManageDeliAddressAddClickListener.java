/*
 * Click handler for adding a delivery address. With five or more saved addresses it shows a limit
 * toast. Otherwise it opens AddDeliAddressActivity using the activity's context.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;

import com.talrolor.pay.util.UiHelper;

// 添加地址的监听
final class ManageDeliAddressAddClickListener implements View.OnClickListener {
	private final ManageDeliAddressActivity activity;

	ManageDeliAddressAddClickListener(ManageDeliAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		// 对收货地址个数进行验证
		if (this.activity.addressList.size() >= 5) {
			UiHelper.showToast(this.activity.context, "您的收货地址已达到系统最大允许的数量")
					.show();
		} else {
			Intent intent = new Intent();
			intent.setClass(this.activity.context,
					AddDeliAddressActivity.class);
			this.activity.startActivity(intent);
		}
	}

}
