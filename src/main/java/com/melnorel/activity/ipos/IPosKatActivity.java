/*
 * Title-only Ipos screen that registers in ApplicationConfig.pendingList, finishes on Back, and
 * finishes on resume once ApplicationConfig.ready is true.
 */
package com.melnorel.activity.ipos;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

import com.melnorel.R;
import com.melnorel.activity.BaseActivity;
import com.melnorel.config.ApplicationConfig;

public class IPosKatActivity extends BaseActivity {
	private TextView titleText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.syf_ipos_kat);
		titleText = (TextView)findViewById(R.id.titlename);
		titleText.setText("Ipos支付");
		ApplicationConfig.pendingList.add(this);
		
		
		
		this.findViewById(R.id.top_layout);

	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 // Key repeats and other keys return false.
		 if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			 
			this.finish();
			return true;
		}
		
		return false;
	}
	
	/**
	 * Checked on every resume, so the screen closes as soon as it returns after the flag is set.
	 */
	protected void onPostResume() {
		super.onPostResume();
		if (ApplicationConfig.ready) {
			this.finish();
		}
	}
	
}
