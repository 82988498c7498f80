/*
 * Shows the start layout without a title bar; unlike the other screens it extends plain Activity
 * and does nothing else.
 */
package com.melnorel.activity.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.melnorel.R;

public class BeginActivity extends Activity {

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.start);
	}
}
