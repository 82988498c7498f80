/*
 * Slides the tab cursor image under the selected page of a three-page pager. Offsets are fixed
 * when the listener is built, so the activity's cursorOffset and cursorWidth must be set first.
 * Each selection animates from the position of activity.currentIndex to the new one, then stores
 * the new index.
 */
package com.melnorel.activity.ipos;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class TabPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener 
{
	int pageOffset;
	int pageOffsetTwice;
	final IposShortcutPaymentActivity activity;
	public TabPageChangeListener(IposShortcutPaymentActivity iposShortcutPaymentActivity) {
		activity = iposShortcutPaymentActivity;
		// One page step is two margins plus the cursor width. For example, cursorOffset 20 and
		// cursorWidth 100 give 140, and two steps give 280.
		pageOffset = activity.cursorOffset * 2 + activity.cursorWidth;
		pageOffsetTwice = pageOffset * 2;
	}

	public final void onPageSelected(int i) {
		Animation animation = null;
		switch (i) {
		case 0:
			if (activity.currentIndex == 1) {
				animation = new TranslateAnimation(pageOffset, 0.0F, 0.0F, 0.0F);
			} else if (activity.currentIndex == 2) {
				animation = new TranslateAnimation(pageOffsetTwice, 0.0F, 0.0F,
						0.0F);
			}
			break;
		case 1:
			if (activity.currentIndex == 0) {
				animation = new TranslateAnimation(
						activity.cursorOffset, pageOffset, 0.0F, 0.0F);
			} else if (activity.currentIndex == 2) {
				animation = new TranslateAnimation(pageOffsetTwice,
						pageOffset, 0.0F, 0.0F);
			}
			break;
		case 2:
			if (activity.currentIndex == 0) {
				animation = new TranslateAnimation(
						activity.cursorOffset, pageOffsetTwice, 0.0F, 0.0F);
			} else if (activity.currentIndex == 1) {
				animation = new TranslateAnimation(pageOffset,
						pageOffsetTwice, 0.0F, 0.0F);
			}
			break;
		}
		// currentIndex is updated even when no animation was made, such as for the same page or an
		// index above 2.
		activity.currentIndex = i;
		if (animation != null) {
			animation.setFillAfter(true);
			animation.setDuration(500);
			activity.cursorImageView.startAnimation(animation);
		}
	}

	public final void onPageScrolled(int i, float f, int j) {
	}

	public final void onPageScrollStateChanged(int i) {
	}
}
