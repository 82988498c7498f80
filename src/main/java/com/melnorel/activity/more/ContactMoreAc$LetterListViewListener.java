/*
 * Moves the contact list to the first row of the touched index letter and shows that letter in the
 * floating overlay. Letters that are missing from alphaIndexer are ignored.
 */
package com.melnorel.activity.more;

import android.view.View;

import com.melnorel.widget.OnLetterChangedListener;

/******************* 通讯录列表字母选择 ************************/
class ContactMoreAc$LetterListViewListener implements OnLetterChangedListener {

	final ContactMoreAc activity;

	 ContactMoreAc$LetterListViewListener(ContactMoreAc atent) {
		activity = atent;
	}

	@Override
	public void onTouchingLetterChanged(final String s) {
		if (activity.alphaIndexer.get(s) != null) {
			int position = (Integer) activity.alphaIndexer.get(s);
			activity.personList.setSelection(position);
			ContactMoreAc.overlay.setText(activity.sections[position]);
			ContactMoreAc.overlay.setVisibility(View.VISIBLE);
			// The pending hide is cancelled before a new one is posted, so each touch restarts the
			// 1.5-second timer.
			activity.handler.removeCallbacks(activity.overlayThread);
			// 延迟1.5秒后执行，让overlay为不可见
			activity.handler.postDelayed(activity.overlayThread, 1500);
		}
	}

}
