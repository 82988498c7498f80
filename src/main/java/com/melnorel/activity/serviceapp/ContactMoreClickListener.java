/*
 * Records which payee row asked for a contact, then opens ContactMoreAc for result with request
 * code 8, passing paying=false, only=true and chargeing=true.
 */
package com.melnorel.activity.serviceapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melnorel.activity.more.ContactMoreAc;

/**
 * 选择记录列表中Item记录的按钮
 */
final class ContactMoreClickListener implements View.OnClickListener {

    private final int moreIndex;
    final PayeeAdapter activity;

    ContactMoreClickListener(PayeeAdapter activity, int moreIndex) {
	this.activity = activity;
	this.moreIndex = moreIndex;
    }

    @Override
    public void onClick(View v) {
	// Set before launching, so the row index is already on the activity when the picker returns.
	activity.activity.currentIndex = moreIndex;
	// 跳转到联系人选取界面
	Intent intent = new Intent();
	Bundle bundle = new Bundle();

	bundle.putBoolean("paying", false);
	bundle.putBoolean("only", true);
	bundle.putBoolean("chargeing", true);
	intent.putExtras(bundle);
	intent.setClass(activity.activity, ContactMoreAc.class);
	activity.activity.startActivityForResult(intent, 8);
    }
}
