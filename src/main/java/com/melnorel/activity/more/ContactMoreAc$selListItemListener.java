/*
 * Handles a tap on a contact row in one of three ways. On the plain contact page (not only, no
 * localcontact extra) with the delete bar visible, it toggles the row in selposition. With the bar
 * hidden, it opens EditPayPersonAc with request code 9. In selection mode, it returns the tapped
 * number with result code 8, removes the overlay window and finishes.
 */
package com.melnorel.activity.more;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * 单击事件
 */
class ContactMoreAc$selListItemListener implements AdapterView.OnItemClickListener {

	final ContactMoreAc activity;

	ContactMoreAc$selListItemListener(ContactMoreAc tactmoreac) {

		activity = tactmoreac;

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Intent atent = new Intent();
		Bundle bundle;
		ContentValues cv = (ContentValues) activity.numlist.get(arg2);
		String phone = cv.getAsString("number");
		String contactName = cv.getAsString("name");
		String paysmsflag = cv.getAsString("smsflag");

		// bundle holds the activity's launch extras. A localcontact entry is the same flag that
		// makes onCreate launch the contact picker.
		if (!activity.only && (activity.bundle.getString("localcontact") == null)) {
			if (activity.dellayout.getVisibility() == View.VISIBLE) {
				if (activity.selposition.contains(arg2)) {
					for (int i = 0; i < activity.selposition.size(); i++) {
						if (((Integer) activity.selposition.get(i)).intValue() == arg2) {
							activity.selposition.remove(i);
						}
					}

				} else {
					activity.selposition.add(Integer.valueOf(arg2));
				}

				if (activity.selposition.size() > 0) {
					activity.delButton.setEnabled(true);
				} else {
					activity.delButton.setEnabled(false);
				}

				activity.adapter.notifyDataSetChanged();
			} else {
				bundle = new Bundle();
				bundle.putString("phone", phone);
				bundle.putString("name", contactName);
				// position is sent as a String here, while the selection branch below stores it as
				// an int.
				bundle.putString("position", String.valueOf(arg2));
				bundle.putString("paysmsflag", paysmsflag);

				atent.putExtras(bundle);
				atent.setClass(activity, EditPayPersonAc.class);
				activity.startActivityForResult(atent, 9);
			}

		}
		// 选中号码后关闭并返回
		else {
			bundle = new Bundle();
			bundle.putInt("position", arg2);
			bundle.putString("contactphone", phone);
			atent.putExtras(bundle);

			activity.setResult(8, atent);
			// The overlay is a window added straight to the WindowManager, so it is removed before
			// finishing to avoid leaving it attached after the activity is gone.
			ContactMoreAc.windowManager.removeView(ContactMoreAc.overlay);
			activity.finish();
		}

	}

 }
