/*
 * Holds one list row's label and checkbox, so ChannelListAdapter looks them up once when it
 * inflates the row and reuses them afterwards.
 */
package com.melnorel.activity.accountcenter;

import android.widget.CheckBox;
import android.widget.TextView;

final class ViewHolder {
	final ShortcutChannleAndCancellingActivity activity;
	ViewHolder(ShortcutChannleAndCancellingActivity param1) {
		super();
		this.activity = param1;
		this.label = null;
		this.checkBox = null;
	}
	public TextView label;
	public CheckBox checkBox;
}
