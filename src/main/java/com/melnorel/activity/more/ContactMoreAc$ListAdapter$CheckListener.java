/*
 * Toggles one row's position in the activity's selposition list when its checkbox is tapped. The
 * delete button is enabled only while the selection is not empty, and the list is then redrawn so
 * the checkbox images match the selection.
 */
package com.melnorel.activity.more;

import android.view.View;

class ContactMoreAc$ListAdapter$CheckListener implements View.OnClickListener {

	private int position;
	final ContactMoreAc$ListAdapter adapter;

	public ContactMoreAc$ListAdapter$CheckListener(ContactMoreAc$ListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		if (adapter.activity.selposition.contains(position)) {
			for (int i = 0; i < adapter.activity.selposition.size(); i++) {
				if (((Integer) adapter.activity.selposition.get(i)).intValue() == position) {
					adapter.activity.selposition.remove(i);
				}
			}

		} else {
			adapter.activity.selposition.add(Integer.valueOf(position));
		}

		if (adapter.activity.selposition.size() > 0) {
			adapter.activity.delButton.setEnabled(true);
		} else {
			adapter.activity.delButton.setEnabled(false);
		}

		adapter.activity.adapter.notifyDataSetChanged();
	}

}
