/*
 * Builds the rows of ChargeOutAc's order list: each row inflates money_data_list and shows the
 * "info_money" and "info_data" strings that OrderListHandler puts in each map. The list is kept by
 * reference, so rows appended to activity.itemList appear after notifyDataSetChanged.
 */
package com.melnorel.activity.serviceapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnorel.R;

import java.util.HashMap;
import java.util.List;

/**
 * 加载交易订单的适配器
 */
final class MoneyDataAdapter extends BaseAdapter {
	  final ChargeOutAc activity;
	private List<HashMap<String, Object>> list;

	public int pageSize = 20;

	public MoneyDataAdapter(ChargeOutAc activity,List<HashMap<String, Object>> list) {
		this.activity = activity; 
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		if (list != null && list.size() > 0) {
			return list.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated for every row; convertView is not reused.
		View convertView1 = LayoutInflater.from(activity.getApplicationContext())
				.inflate(R.layout.money_data_list, null);

		TextView infoMoney = (TextView) convertView1
				.findViewById(R.id.info_money);
		TextView money = (TextView) convertView1.findViewById(R.id.data_money);

		infoMoney.setText((String) list.get(position).get("info_money"));
		money.setText((String) list.get(position).get("info_data"));

		return convertView1;
	}

	@Override
	public int getViewTypeCount() {
		return super.getViewTypeCount();
	}
}
