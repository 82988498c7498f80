/*
 * Opens RecordDetailActivity for a tapped list row. It copies the row's OrderInfo, order number
 * and titles out of the HashMap stored in pageRecords, along with the activity's current spinner
 * position.
 */
package com.melnorel.activity.tradingrecord;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class RecordItemClickListener implements AdapterView.OnItemClickListener {	
	final RecordActivity activity;

	RecordItemClickListener(RecordActivity activity) {
	
		this.activity = activity;
	}

	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Positions at or past the size of pageRecords are ignored, so a row without a backing map
		// opens nothing.
		if (position < this.activity.pageRecords.size()) {
			final HashMap item = (HashMap) this.activity.pageRecords
					.get(position);
			final OrderInfo info = (OrderInfo) item.get("tradeBean");
			final String orderno = (String) item.get("ord_no");

			final Intent intent = new Intent();

			intent.putExtra("tradeBean", info);
			intent.putExtra("ord_no", orderno);
			
			// The position goes out as a string, e.g. position 3 becomes "3".
			intent.putExtra("spi_position", Integer
					.toString(this.activity.selectedPosition));

			intent.putExtra("trade_type", (String) item
					.get("child_title1"));

			intent.putExtra("trade_flag", "");

			intent.putExtra("trade_cost", (String) item
					.get("child_title4"));
			// trade_goods repeats child_title1, the same value already sent as trade_type.
			intent.putExtra("trade_goods", (String) item
					.get("child_title1"));
			intent.setClass(this.activity, RecordDetailActivity.class);
			this.activity.startActivity(intent);
		}
	}
}
