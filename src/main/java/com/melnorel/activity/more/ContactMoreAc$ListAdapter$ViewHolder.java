/*
 * Holds the four child views of one inflated row, so that ListAdapter.getView can rebind a
 * recycled row without calling findViewById again.
 */
package com.melnorel.activity.more;

import android.widget.ImageView;
import android.widget.TextView;

class ContactMoreAc$ListAdapter$ViewHolder {
	TextView alpha;
	TextView name;
	TextView number;
	ImageView checkbox;
	final ContactMoreAc$ListAdapter adapter;

	 ContactMoreAc$ListAdapter$ViewHolder(ContactMoreAc$ListAdapter adapter) {
		this.adapter = adapter;
	}
}
