/*
 * Looks up the tapped row's "ordno" in activity.itemList and requests that order through
 * ChargeOutAc.queryOrder.
 */
package com.melnorel.activity.serviceapp;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * 点击这条数据，跳到下一个页面
 */
final class OrderItemClickListener implements AdapterView.OnItemClickListener {
	final ChargeOutAc activity;

	OrderItemClickListener(ChargeOutAc activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions not backed by itemList are ignored.
		if (position < activity.itemList.size()) {
			HashMap<String, Object> map = activity.itemList.get(position);
			String orderNo = (String) map.get("ordno");
			ChargeOutAc.queryOrder(activity, orderNo);
		}
	}
}
