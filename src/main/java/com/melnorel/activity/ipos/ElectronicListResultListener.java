/*
 * Back button of the red packet list: it returns the current extras unchanged with result code 8,
 * the same code the confirm listener uses, then finishes.
 */
package com.melnorel.activity.ipos;

import android.view.View;

//电子红包返回点击监听事件
final class ElectronicListResultListener implements View.OnClickListener{

	ElectronicListResultListener(IposElectronicListAc varActivity) {
		this.activity=varActivity;
	}

	final IposElectronicListAc activity;

	@Override
	public final void onClick(View v) {
		//返回电子列表界面
		
		activity.intent.putExtras(activity.extras);//添加参数
		 
		activity.setResult(8, activity.intent);
	 
		activity.finish();
		
	}
}
