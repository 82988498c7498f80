package com.melnorel.activity.accountcenter;

import android.widget.TextView;

/**
 * Caches the four text views of one account detail row, so recycled rows skip findViewById. The
 * getters return null until the matching setter has run.
 */
public final class AccountDetailViewHolder {
    final AccountDetailActivity activity;
	private TextView title1;
	private TextView title2;
	private TextView title3;
	private TextView title4;

	public AccountDetailViewHolder(AccountDetailActivity activity2) {
        this.activity = activity2;
    }

    /**
	 * @return the title1
	 */
	public final TextView getTitle1() {
		return title1;
	}
	/**
	 * @param title1 the title1 to set
	 */
	public final void setTitle1(TextView title1) {
		this.title1 = title1;
	}
	/**
	 * @return the title2
	 */
	public final TextView getTitle2() {
		return title2;
	}
	/**
	 * @param title2 the title2 to set
	 */
	public final void setTitle2(TextView title2) {
		this.title2 = title2;
	}
	/**
	 * @return the title3
	 */
	public final TextView getTitle3() {
		return title3;
	}
	/**
	 * @param title3 the title3 to set
	 */
	public final void setTitle3(TextView title3) {
		this.title3 = title3;
	}

	/**
	 * @return the title4
	 */
	public final TextView getTitle4() {
		return title4;
	}

	/**
	 * @param title4 the title4 to set
	 */
	public final void setTitle4(TextView title4) {
		this.title4 = title4;
	}

}
