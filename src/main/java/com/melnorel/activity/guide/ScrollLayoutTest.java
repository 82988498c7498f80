/*
 * Full-screen guide activity that shows a ScrollLayout of pages with a page indicator, and leaves
 * for the next screen when the start button or Back is pressed. Both exits read the autoLoginFlag
 * preference and go to MainActivity when it is true, otherwise to NoLoginActivity. The static
 * instance and preferences fields are set in onCreate and hold the most recently created activity.
 */
package com.melnorel.activity.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.melnorel.R;
import com.melnorel.activity.MainActivity;
import com.melnorel.activity.login.NoLoginActivity;
import com.melnorel.config.ApplicationConfig;

public class ScrollLayoutTest extends Activity implements OnClickListener
{
	
	public static ScrollLayoutTest instance;
	public static SharedPreferences preferences;
	private PageControlView pageControl;
	private ScrollLayout scrollLayout;
	private Button startButton;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.guide_layout_activity);
		instance=this;
		ApplicationConfig.pendingList.add(this);
		preferences = getSharedPreferences("guideFrist", Context.MODE_PRIVATE);  
		scrollLayout=(ScrollLayout)ScrollLayoutTest.this.findViewById(R.id.ScrollLayoutTest);
		pageControl=(PageControlView)ScrollLayoutTest.this.findViewById(R.id.pageControl);
		startButton=(Button)ScrollLayoutTest.this.findViewById(R.id.guidePhoto3);
		startButton.setOnClickListener(this);
		
		// Must follow the lookups above, because attachScrollLayout reads the layout's child count
		// and registers its page listener.
		pageControl.attachScrollLayout(scrollLayout);
		
		
	}


	/**
	 * Only the first Back event is handled; key repeats and other keys return false without
	 * calling the superclass handler.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			Intent intent=new Intent();
			
		// A missing flag defaults to false, which sends the user to NoLoginActivity.
		if(preferences.getBoolean("autoLoginFlag", false))
		{
			intent.setClass(ScrollLayoutTest.this, MainActivity.class);
		}
		else
		{
			intent.setClass(ScrollLayoutTest.this,NoLoginActivity.class);
		}
		
			startActivity(intent);
	
			return true;
		}
		return false;
	}	
	
	
	
	@Override
	public void onClick(View v) {
		
		finish();
		Intent intent=new Intent();
		
	if(preferences.getBoolean("autoLoginFlag", false))
	{
		intent.setClass(ScrollLayoutTest.this, MainActivity.class);
	}
	else
	{
		intent.setClass(ScrollLayoutTest.this,NoLoginActivity.class);
	}
	
		startActivity(intent);

	}




	
	
	
	
}
