/*
 * Opens the record detail screen for a tapped result row. It passes spiPosition and the OrderInfo
 * stored under "tradeBean" in that row's map from allItems.
 */
package com.melnorel.activity.tradingrecord;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class TradeRecordItemClickListener implements AdapterView.OnItemClickListener {
	final AdvanedSearchRetActivity activity;

	TradeRecordItemClickListener(AdvanedSearchRetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		intent.putExtra("spi_position", activity.spiPosition);
		// position indexes allItems directly, so the list must follow the adapter's order; a
		// stored value that is not an OrderInfo throws ClassCastException.
		intent.putExtra("tradeBean",
				(OrderInfo) ((HashMap) activity.allItems.get(position)).get("tradeBean"));
		intent.setClass(activity, RecordDetailActivity.class);
		activity.startActivity(intent);
	}
}
