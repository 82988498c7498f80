/*
 * Serves a fixed list of prebuilt page views to a ViewPager and uses each view itself as the page
 * key.
 */
package com.melnorel.activity.ipos;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class TabPagerAdapter extends android.support.v4.view.PagerAdapter {

	final IposShortcutPaymentActivity activity;

	public TabPagerAdapter(IposShortcutPaymentActivity iposShortcutPaymentActivity, List pageViews) {
		super();
		activity = iposShortcutPaymentActivity;
		this.pageViews = pageViews;
		
	}

	public List pageViews;

	public final int getCount() {
		return pageViews.size();
	}

	/**
	 * The page view is inserted at child index 0 and returned as the key that isViewFromObject
	 * compares.
	 */
	public final Object instantiateItem(View view, int position) {
		((ViewPager) view).addView((View) pageViews.get(position), 0);
		return pageViews.get(position);
	}

	public final boolean isViewFromObject(View view, Object obj) {
		// Matches by identity, since instantiateItem returns the page view as its key.
		return view == obj;
	}

	/**
	 * Removal looks the view up by position in pageViews, so that list must not change order while
	 * pages are shown.
	 */
	public final void destroyItem(View view, int position, Object obj) {
		((ViewPager) view).removeView((View) pageViews.get(position));
	}
}
