/*
 * Holds the four TextViews of one inflated record row, so TradeRecordAdapter2 can store them as
 * the row's tag and reuse them when the list recycles that row instead of finding them again.
 */
package com.melnorel.activity.tradingrecord;

import android.widget.TextView;

public final class TradeItemViewHolder {
	final AdvanedSearchRetActivity activity;
	/**
	 * The titles stay null until the adapter sets them right after inflating the row.
	 */
	private TextView title1;
	private TextView title2;
	private TextView title3;
	private TextView title4;

	public TradeItemViewHolder(AdvanedSearchRetActivity activity) {
	
		this.activity = activity;
	}
	public final TextView getTitle1() {
		return this.title1;
	}
	public final void setTitle1(TextView title1) {
		this.title1 = title1;
	}
	public final TextView getTitle2() {
		return this.title2;
	}
	public final void setTitle2(TextView title2) {
		this.title2 = title2;
	}
	public final TextView getTitle3() {
		return this.title3;
	}
	public final void setTitle3(TextView title3) {
		this.title3 = title3;
	}
	public final TextView getTitle4() {
		return this.title4;
	}
	public final void setTitle4(TextView title4) {
		this.title4 = title4;
	}
}
