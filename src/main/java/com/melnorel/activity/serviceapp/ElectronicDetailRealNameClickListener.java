/*
 * Routes a click on the detail screen's real-name entry by the status code in config. 00 opens the
 * certification form, 01 opens the submitted information, and 02 disables the layout passed at
 * construction. Any other status does nothing.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.melnorel.activity.accountcenter.RealNameAuthenticationInfoActivity;
import com.melnorel.activity.accountcenter.RealNameCertiActivity;

final class ElectronicDetailRealNameClickListener implements View.OnClickListener {
	private final ElectronicDetailAc activity;
	private final RelativeLayout realNameLayout;

	ElectronicDetailRealNameClickListener(ElectronicDetailAc activity,
			RelativeLayout tmpRealNameLayout) {
		this.activity = activity;
		realNameLayout = tmpRealNameLayout;
	}

	@Override
	public void onClick(View v) {
		// 00:未进行实名认证
		if (this.activity.config.getRealNameStatus().equals("00")) {
			// 进入实名认证页面，填写【实名认证申报】
			Intent intent = new Intent();
			intent.setClass(this.activity, RealNameCertiActivity.class);
			this.activity.startActivity(intent);
		} else if (this.activity.config.getRealNameStatus().equals("02")) {
			// 实名认证申报审核中
			// 不可直接点击
			realNameLayout.setClickable(false);
			// Once disabled, the layout stays unclickable for this screen, because this listener
			// has no path that re-enables it.
			realNameLayout.setFocusable(false);
		} else if (this.activity.config.getRealNameStatus().equals("01")) {
			// 查询已经申报的个人实名认证信息
			Intent intent = new Intent();
			intent.setClass(this.activity,
					RealNameAuthenticationInfoActivity.class);
			this.activity.startActivity(intent);
		}
	}

}
