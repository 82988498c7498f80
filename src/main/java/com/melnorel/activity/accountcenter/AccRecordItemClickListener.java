/*
 * Opens AccRecordDetailActivity for a tapped record. It clears the activity's loading flag, then
 * passes the trade type, a position code chosen by that type, and the record's OrderInfo.
 */
package com.melnorel.activity.accountcenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melnorel.activity.tradingrecord.OrderInfo;

import java.util.HashMap;

final class AccRecordItemClickListener implements AdapterView.OnItemClickListener {
	
	final AccRecordActivity recordActivity;

	AccRecordItemClickListener(AccRecordActivity activity) {
		super();
		recordActivity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		recordActivity.loading = false;
		Intent intent = new Intent();
		intent.putExtra("trade_type", recordActivity.tradeType);
		// 收款 maps to "3", 付款 and 条码支付 to "2", and 远程订单 to "1". Any other type adds no spi_position
		// extra.
		if (recordActivity.tradeType.equals("收款")) {
			intent.putExtra("spi_position", "3");
		} else if (recordActivity.tradeType.equals("付款")
				|| recordActivity.tradeType.equals("条码支付")) {
			intent.putExtra("spi_position", "2");
		} else if (recordActivity.tradeType.equals("远程订单")) {
			intent.putExtra("spi_position", "1");
		}
		// Each entry of records must be a HashMap that holds an OrderInfo under "tradeBean", or
		// the casts throw.
		intent.putExtra("tradeBean", (OrderInfo) ((HashMap) recordActivity.records
				.get(position)).get("tradeBean"));
		intent.setClass(recordActivity.self, AccRecordDetailActivity.class);
		recordActivity.startActivity(intent);
	}
}
