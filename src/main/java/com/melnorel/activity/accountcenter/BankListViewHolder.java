package com.melnorel.activity.accountcenter;

import android.widget.TextView;

/**
 * Caches the title text view of one bank list row. getTitle returns null until setTitle has run.
 */
public final class BankListViewHolder {
    final Acc2BankListActivity activity;
	private TextView title;

	public BankListViewHolder(Acc2BankListActivity activity2) {
        this.activity = activity2;
    }

    /**
	 * @return the title
	 */
	public final TextView getTitle() {
		return title;
	}

	/**
	 * @param title the title to set
	 */
	public final void setTitle(TextView title) {
		this.title = title;
	}

}
