/*
 * Routes any click on its view to the static SureRelevanceRealNameActivity.submitRelevance,
 * passing the activity it was built with.
 */
package com.melnorel.activity.accountcenter;

import android.view.View;

final class RealNameClickListener3 implements View.OnClickListener {
	final SureRelevanceRealNameActivity activity;

	/**
	 * Constructor
	 * 
	 * @param activity
	 */
	RealNameClickListener3(SureRelevanceRealNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SureRelevanceRealNameActivity.submitRelevance(activity);
	}
}
