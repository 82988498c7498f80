package com.melnorel.activity.ipos;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class TabPagerAdapter extends android.support.v4.view.e {

	final IposShortcutPaymentActivity activity;

	public TabPagerAdapter(IposShortcutPaymentActivity iposShortcutPaymentActivity, List pageViews) {
		super();
		activity = iposShortcutPaymentActivity;
		this.pageViews = pageViews;
		
	}

	public List pageViews;

	public final int a() {
		return pageViews.size();
	}

	/**
	 * Adds the page at child index 0 and returns the view itself as the key.
	 */
	public final Object a(View view, int position) {
		((ViewPager) view).addView((View) pageViews.get(position), 0);
		return pageViews.get(position);
	}

	public final boolean a(View view, Object obj) {
		// Matches by identity, since a(View, int) returns the page view as its key.
		return view == obj;
	}

	public final void b(View view, int position) {
		((ViewPager) view).removeView((View) pageViews.get(position));
	}
}
