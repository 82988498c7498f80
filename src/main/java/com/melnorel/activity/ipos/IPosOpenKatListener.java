/*
 * Opens IPosKatActivity from IPosActivity on click, using a fresh explicit intent with no extras.
 */
package com.melnorel.activity.ipos;

import android.content.Intent;
import android.view.View;

final class IPosOpenKatListener implements View.OnClickListener 
{

	final IPosActivity activity;

	IPosOpenKatListener(IPosActivity iposActivity) 
	{
		activity = iposActivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
    	intent.setClass(activity, IPosKatActivity.class);
    	activity.startActivity(intent);
	}
}
