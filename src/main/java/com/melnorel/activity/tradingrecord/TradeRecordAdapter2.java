/*
 * Feeds a list view from a shared list of HashMaps, each holding an OrderInfo under tradeBean.
 * getView inflates a row once and caches its four TextViews in a TradeItemViewHolder kept as the
 * row's tag. It fills them from remark, payee name, trade time and trade note, and the activity's
 * spiPosition then adjusts them: 6 shortens the time, 2 and 3 rewrite title1 as a payment
 * sentence.
 */
package com.melnorel.activity.tradingrecord;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnorel.R;
import com.talrolor.pay.ui.PayUtil;

import java.util.HashMap;
import java.util.List;

final class TradeRecordAdapter2 extends BaseAdapter {
	final AdvanedSearchRetActivity activity;
	private List items;
	private LayoutInflater inflater;
	private Context context;
	public int pageSize = 20;
	private TradeItemViewHolder holder = null;// ViewHolder缓存

	public TradeRecordAdapter2(AdvanedSearchRetActivity activity, Context context, List items) {
	
		this.activity = activity;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		// The list is kept by reference, so rows the activity appends show after
		// notifyDataSetChanged.
		this.items = items;
	}

	public final int getCount() {
		// A null list counts as empty and yields 0 rows.
		if ((this.items != null) && (this.items.size() > 0)) {
			return this.items.size();
		}
		return 0;
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	/**
	 * Every row reports id 0, so ids cannot tell rows apart.
	 */
	public final long getItemId(int position) {
		return 0L;
	}

	public final int getViewTypeCount() {
		return super.getViewTypeCount();
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			this.holder = new TradeItemViewHolder(activity);
			convertView = this.inflater.inflate(
					R.layout.syf_account_detail_item, null);

			this.holder
					.setTitle1((TextView) convertView
							.findViewById(R.id.child_title1));
			this.holder
					.setTitle2((TextView) convertView
							.findViewById(R.id.child_title2));
			this.holder
					.setTitle3((TextView) convertView
							.findViewById(R.id.child_title3));
			this.holder
					.setTitle4((TextView) convertView
							.findViewById(R.id.child_title4));

			convertView.setTag(this.holder);
		} else {
			this.holder = ((TradeItemViewHolder) convertView.getTag());
		}

		if ((this.items != null) && (this.items.size() != 0)) {
			final OrderInfo order = (OrderInfo) ((HashMap) this.items
					.get(position)).get("tradeBean");

			this.holder.getTitle1().setText(order.getRemark());
			this.holder.getTitle2().setText(order.getPayeeName());
			if(activity.spiPosition.equals("6")){
				// At position 6 only characters 0 to 7 of the trade time are formatted; a time
				// shorter than 8 characters throws.
				this.holder.getTitle3().setText(PayUtil.formatDateString(order.getTradeTime().substring(0, 8)));
			}else{
				this.holder.getTitle3().setText(order.getTradeTime());
			}
			this.holder.getTitle4().setText(order.getTradeNote());

 
			if (this.activity.spiPosition.equals("2")) {
				String name;
				// The suffix keeps only the last character, e.g. abc gives (*c); an empty value
				// gives no suffix.
				if (order.getCounterpartPhone().length() == 0) {
					name = "";
				} else {
					name = "(*"
							+ order.getCounterpartPhone().substring(
									order.getCounterpartPhone().length() - 1,
									order.getCounterpartPhone().length()) + ")";
				}

				// Status W6 reads as the counterpart requesting money from the user; any other
				// status as the user paying them.
				if (order.getStatusCode().equals("W6")) {
					this.holder.getTitle1().setText(
							order.getCounterpartName() + name + "向您发起收款");
				} else {
					this.holder.getTitle1().setText(
							"您给" + order.getCounterpartName() + name + "付款");
				}
			} else if (this.activity.spiPosition.equals("3")) {
				String name;
				// Position 3 masks receiveTime the same way and names endTime in the sentence.
				if (order.getReceiveTime().length() == 0) {
					name = "";
				} else {
					name = "(*"
							+ order.getReceiveTime().substring(
									order.getReceiveTime().length() - 1,
									order.getReceiveTime().length()) + ")";
				}
				if (order.getStatusCode().equals("W6")) {
					this.holder.getTitle1().setText(
							"您向" + order.getEndTime() + name + "发起收款");
				} else {
					this.holder.getTitle1().setText(
							order.getEndTime() + name + "给您付款");
				}
			}
		}

		return convertView;
	}
}
