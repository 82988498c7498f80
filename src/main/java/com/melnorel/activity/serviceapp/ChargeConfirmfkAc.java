/*
 * Shows the charge_confirm_fk layout with a section that can be folded. It records itself in the
 * static instance and in ApplicationConfig.pendingList. It hands the header text view and the
 * section to ChargeConfirmFkToggleListener. It closes itself on resume whenever
 * ApplicationConfig.ready is set.
 */
package com.melnorel.activity.serviceapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.config.ApplicationConfig;

public class ChargeConfirmfkAc extends Activity{

	boolean folded;
	
	public static ChargeConfirmfkAc instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.charge_confirm_fk);
		ApplicationConfig.pendingList.add(this);
		TextView number = (TextView)findViewById(R.id.gone);
		LinearLayout goneLayout = (LinearLayout)findViewById(R.id.gonelayout);
		number.setOnClickListener(new ChargeConfirmFkToggleListener(this,number,goneLayout));
		
		
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		if (ApplicationConfig.ready)
		{
			this.finish();
		}
	}
	
	
	
 
}
