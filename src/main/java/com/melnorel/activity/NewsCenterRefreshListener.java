/*
 * On pull-to-refresh, clears the activity's loadingMore flag, then queries account info when
 * currentTab is 0 and the order list for any other tab.
 */
package com.melnorel.activity;

import com.melnorel.widget.OnRefreshListener;

final class NewsCenterRefreshListener implements OnRefreshListener{

	final NewsCenterActivity activity;

	NewsCenterRefreshListener(NewsCenterActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		activity.loadingMore = false;
		if (activity.currentTab == 0) {
			activity.queryAccountInfo();
		}else{
			activity.queryOrderList();
		}
	}

}
