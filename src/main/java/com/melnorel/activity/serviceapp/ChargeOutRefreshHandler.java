/*
 * Loads orders page by page: each message hides the loading bar once currentPage equals pageCount,
 * otherwise it requests page currentPage+1 through ChargeOutAc.queryOrdersPage.
 */
package com.melnorel.activity.serviceapp;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 更新界面数据，Handler
 */
final class ChargeOutRefreshHandler extends Handler {
	final ChargeOutAc activity;
	
	ChargeOutRefreshHandler(ChargeOutAc activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// OrderListHandler raises currentPage by one for each page it loads.
		if(activity.currentPage == activity.pageCount){
			// 界面已经更新完毕
			activity.loadingBar.setVisibility(View.GONE);
		} else {
			//向后台请求下一页的数据，直到加载完毕
			int newNum = activity.currentPage + 1;
			ChargeOutAc.queryOrdersPage(activity, newNum);
		}
		super.handleMessage(msg);
	}
}
