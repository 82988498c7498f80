/*
 * Selection listener shared by two spinners of ShortcutContractSubmitActivity, told apart by the
 * index given at construction. It colours the selected item's text, then stores the selected
 * position in the activity: index 0 writes sync and index 1 writes retryCount. Any other index
 * only recolours.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.melnorel.R;

final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final ShortcutContractSubmitActivity activity;

	/*************** 下拉列表选择监听，设置选中项的文字颜色 ***************/
	private int spinnerIndex = 0;

	// 构造函数初始化标示
	public SpinnerItemSelectedListener(ShortcutContractSubmitActivity activity,int index) {
		this.activity = activity;
		spinnerIndex = index;

	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) { 
		// The cast assumes the item view is a TextView; a null view skips only the colouring.
		TextView tv = (TextView) arg1;
		if (tv != null) {
			tv.setTextColor(activity.getResources().getColor(R.color.spinner_back));
		}
		// 第一个下拉列表
		if (spinnerIndex == 0) {
			activity.sync = arg2;
		}
		// 第二个下拉列表
		else if (spinnerIndex == 1) {
			activity.retryCount = arg2;
		}
	}

	/**
	 * Clearing the selection leaves sync and retryCount at their last values.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}
}
