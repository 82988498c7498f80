/*
 * Caches the icon, title and right-hand image views of one account menu row, so AccountMenuAdapter
 * can rebind a recycled row without looking its views up again.
 */
package com.melnorel.activity.accountcenter;

import android.widget.ImageView;
import android.widget.TextView;

public final class AccountMenuItemHolder {
	private ImageView icon;
	ImageView image;
	private TextView title;
	final AccountActivity activity;

	public AccountMenuItemHolder(AccountActivity accountActivity) {
		this.activity = accountActivity;
	}

	public final ImageView getIcon() {
		return this.icon;
	}

	public final void setIcon(ImageView imageView) {
		this.icon = imageView;
	}

	public final void setTitle(TextView textView) {
		this.title = textView;
	}

	public final TextView getTitle() {
		return this.title;
	}
}
